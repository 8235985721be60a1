/*
 * Deletes the items selected on a monitor page, but only once the user may act on every one of
 * them; until then it shows the authentication page. dispatchMon chooses a path from the submit
 * button kept in the session's ViewPageBean. Each handler returns a forward name, and every path
 * that deletes runs through handleDelete and then handleRefresh. Rights are kept per data source
 * in the ViewPageBean's authen server entry: an administrator flag, an admin-checked flag and a
 * cache of authenticated users whose items need no further login. Items are RptStatus for the
 * "tasks" monitor type and RptGrpStatus otherwise.
 */
package com.jalnorex.prospect.web.struts.monitor;

import com.jalnorex.common.exception.LocalizedException;
import com.jalnorex.prospect.web.common.exception.ForwardRuntimeException;
import com.jalnorex.prospect.web.monitor.cache.repository.RptGrpStatus;
import com.jalnorex.prospect.web.monitor.cache.repository.RptStatus;
import com.jalnorex.prospect.web.monitor.cache.service.helper.AbsTab;
import com.jalnorex.prospect.web.monitor.cache.service.helper.AuthenUser;
import com.jalnorex.prospect.web.monitor.cache.service.helper.Authentication;
import com.jalnorex.prospect.web.monitor.cache.service.helper.SelectedInfo;
import com.jalnorex.prospect.web.monitor.cache.service.helper.SubmitButton;
import com.jalnorex.prospect.web.monitor.cache.service.helper.UserPrivilege;
import com.jalnorex.prospect.web.struts.common.PreferencesBean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteAction extends MonitorBaseAction {


  /**
   * Both beans must already be in the session. A null button means first entry: authentication is
   * reset, the selection is rebuilt, and deletion happens at once only if authenticate succeeds.
   * Login and first entry pass useAll true, Apply passes false. An unmatched button, a failed
   * authentication or a caught exception all fall through to the authentication page.
   */
  public ActionForward dispatchMon(ActionMapping mapping,
                                ActionForm actionForm,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    HttpSession session = request.getSession();
    MonitorPageBean monitorBean =  (MonitorPageBean) session.getAttribute("monitorPageBean");
    ViewPageBean viewBean =  (ViewPageBean) session.getAttribute("viewPageBean");
    // handle Submit Buttons
    String subBtn = viewBean.getAuthenSubmitBtn();
    SubmitButton btn  = SubmitButton.getType(subBtn);
    try {
      if( null == btn){
        viewBean.setAuthenticated(false);
        viewBean.setSelectedList();
        if(authenticate(viewBean, session))  return mapping.findForward( handleDelete(monitorBean, true, session));
      }
      else if(btn == SubmitButton.Login){
        return mapping.findForward( handleLogin(monitorBean, viewBean, true, session));
      }
      else if(btn == SubmitButton.Apply){
        return mapping.findForward( handleApply(monitorBean, false, session));
      }
      else if(btn == SubmitButton.Cancel){
        return mapping.findForward( handleCancel(monitorBean));
      }
    }
    catch (LocalizedException e) {
      // Each exception becomes a saved action error and control goes on to the authentication page
      // below, so none reaches the container.
      createAndSaveActionError(e, request);
    }
    catch (ForwardRuntimeException e){
      createAndSaveActionError(e.getMessage(), e.getParameterList(), request);
    }
    catch (Exception e) {
      this.createAndSaveActionError("monitor.exception.general", new String[]{ this.getStackTrace(e)}, request);
    }

    // Fills the name field from getAuthenUserName when it is empty.
    if(viewBean.getUserName() == null) viewBean.setUserName(viewBean.getAuthenUserName());
    return mapping.findForward("deleteAuthenticatePage");
  }


  //=====================================simple action Handlers
  private String handleLogin(MonitorPageBean monitorBean, ViewPageBean viewBean, boolean useAll, HttpSession session) throws LocalizedException, RemoteException{

    // LDAP privileges are replaced by an empty list when isValidLogin rejects the credentials, so
    // then only the challenge check can grant rights. The order is LDAP admin, challenge admin,
    // LDAP remote read, then challenge remote access; if none holds, a ForwardRuntimeException
    // naming the user is raised and dispatchMon shows it.
    UserPrivilege up = new Authentication().getLDAPUserPrivilege(viewBean.getUserName(), viewBean.getServer().getDataSource().getName());
    if( !new Authentication().isValidLogin(viewBean.getUserName(), viewBean.getPassword())) up = new UserPrivilege(new ArrayList<String>());
    if( up.isAdminReportResults()){  // ldap user has admin prev.
         return this.handleAdminLogin(monitorBean, viewBean, useAll, session);
    }
    else{
           UserPrivilege challengeUp;
           // If the challenge lookup throws, an LDAP remote-read right still allows an access
           // login; without it the failure is rethrown with the same message.
           try{  // if can get value from chalenge,
              challengeUp = new Authentication().getChalengeUserPrivilege(viewBean.getServer().getDataSource().getName(), viewBean.getUserName(), viewBean.getPassword());
           }catch(LocalizedException ln){  // ldap user has access prev.
              if(up.isRemoteReportRead()) return this.handleAccessLogin(monitorBean, viewBean, useAll, session);
              else  throw new LocalizedException(ln.getMessage());
           }
           if(challengeUp.isRemoteAdmin()) return this.handleAdminLogin(monitorBean, viewBean, useAll, session);
           else if(up.isRemoteReportRead()) return this.handleAccessLogin(monitorBean, viewBean, useAll, session);
           else if(challengeUp.isRemoteAccess()) return this.handleAccessLogin(monitorBean, viewBean, useAll, session);
           else throw new ForwardRuntimeException("monitor.error.InvalidPassword", new String[]{viewBean.getUserName()});
    }
  }
  private String handleAdminLogin(MonitorPageBean monitorBean, ViewPageBean viewBean, boolean useAll, HttpSession session) throws LocalizedException, RemoteException{
    // Marking the data source's entry as administrator makes later isAdmin calls for it return
    // true without a privilege lookup.
    viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).setAdministrator(true);
    return this.handleDelete(monitorBean, useAll, session);
  }
  private String handleAccessLogin(MonitorPageBean monitorBean, ViewPageBean viewBean, boolean useAll, HttpSession session) throws LocalizedException, RemoteException{
    handleOwnership4User(viewBean, viewBean.getUserName());  //set ownership based on selected type and status
    // Caching the user lets handleOwnership4CachedUser credit their items again on the next
    // first-entry pass.
    viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).getCachedAuthenUserList().add(viewBean.getUserName(), new AuthenUser(viewBean.getUserName()));
    viewBean.getWillAuthenUserList().remove(viewBean.getUserName());  //remove from will AuthenList
    viewBean.setUserName(viewBean.getAuthenUserName());
    // Deletion goes ahead only once every selected item is credited. Example: with items owned by
    // ann and bob, a login as ann credits one item, so the result is deleteAuthenticatePage.
    if( checkIfAllAuthenticated(viewBean)){
      return this.handleDelete(monitorBean, useAll, session);
    }
    return "deleteAuthenticatePage";
  }

  /**
   * Goes straight to deletion, passing useAll false to SelectedInfo.terminate.
   */
  private String handleApply(MonitorPageBean monitorBean, boolean useAll, HttpSession session) throws LocalizedException, RemoteException{
     return this.handleDelete(monitorBean, useAll, session);
  }
  private String handleCancel(MonitorPageBean monitorBean){
     // An empty array clears the selection before returning to the monitor page.
     monitorBean.setSelectedItems(new String[0]);
     return "monitor";
  }
  private String handleDelete(MonitorPageBean monitorBean, boolean useAll, HttpSession session) throws LocalizedException, RemoteException{
     // The deleted-item info is read from the selection while it is still filled; only then is the
     // selection cleared and terminated.
     monitorBean.setShowConfirmation(true);
     AbsTab.create(monitorBean.getMonitorType()).addDeletedInfo(monitorBean);  // store delete Info before deltion
     monitorBean.setSelectedItems(new String[0]);
     new SelectedInfo(session).terminate(useAll, true);  //if delete, always ownership has been authenicated[or not has]
     return this.handleRefresh(monitorBean);
  }
  private String handleRefresh(MonitorPageBean monitorBean){
     // Makes the monitor page reload and reapply its filter without resetting it.
     monitorBean.setRefresh(true);
     monitorBean.setApplyFilter(true);
     monitorBean.setApplyFilterReset(false);
     return "ServerSelection";
  }



  //===========================Ownership handler
	  private void handleOwnership4CachedUser(ViewPageBean viewBean){
        String[] cachedAuthenUser = viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).getCachedAuthenUserList().getAuthenUserNames();  // have to convert to array first, due deleted
        int cnt = cachedAuthenUser.length;
        // Each cached user, such as the logged-in user added by checkPrivileges, credits the
        // selected items they own and is removed from the will-authen list.
        for(int i = 0; i < cnt; i++){
          log.info("<<<<<<<<<<<<<<<<<<<<<<< handle Ownership for User: "+cachedAuthenUser[i]+" on server: "+viewBean.getServer().getDataSource().getName());
          handleOwnership4User(viewBean, cachedAuthenUser[i]);   //set ownership based on selected type and status
          viewBean.getWillAuthenUserList().remove(cachedAuthenUser[i]);
        }
     }
	  private void handleOwnership4User(ViewPageBean viewBean, String name){
   	  // A null or empty name matches no owner, so the selection is left untouched.
   	  if(name == null) return;
   	  if(name.length() == 0) return;
      // Owner names compare case-insensitively, so user "ANN" credits an item owned by "ann". The
      // view is marked authenticated as soon as any one item matches; checkIfAllAuthenticated
      // decides whether all of them do.
      Iterator it = viewBean.getSelectedList().iterator();
      while(it.hasNext()){
    	  if( "tasks".equals(viewBean.getMonitorType())){
    	    	RptStatus rs = (RptStatus) it.next();
    	    	if( name.equalsIgnoreCase(rs.getOwner().getName())){
	 	         viewBean.setAuthenticated(true);
      		     rs.setAuthenticated(true);
    	    	}
      	  }
    	  else{
      	    	RptGrpStatus rgs = (RptGrpStatus) it.next();
    	    	if( name.equalsIgnoreCase(rgs.getOwner().getName())){
      			   viewBean.setAuthenticated(true);
      		       rgs.setAuthenticated(true);
    	    	}
    	  }
      }
	  }
	  private  boolean checkIfAllAuthenticated(ViewPageBean viewBean){
      // Returns true for an empty selection, and false at the first item not yet credited.
      Iterator it = viewBean.getSelectedList().iterator();
      while(it.hasNext()){
    	  if( "tasks".equals(viewBean.getMonitorType())){
    	    	RptStatus rs = (RptStatus) it.next();
   	    	    if(!rs.isAuthenticated())     return false;
      	  }
    	  else{
    	    	RptGrpStatus rgs = (RptGrpStatus) it.next();
   	    	    if(!rgs.isAuthenticated())     return false;
    	  }
      }
      return true;
	  }

	  private boolean authenticate(ViewPageBean viewBean, HttpSession session) throws LocalizedException, RemoteException{
          if(this.isAdmin(viewBean, session)) return true;  //if administrator, proceed delete, no authentication needed
          this.handleOwnership4CachedUser(viewBean);  //set ownership based on selected type and status
          if(checkIfAllAuthenticated(viewBean))         return true;
          return false;
	  }



	  
	  private boolean isAdmin(ViewPageBean viewBean, HttpSession session) throws LocalizedException, RemoteException{
		  if(viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).isAdministrator())       return true;  // admin has already been authorized

        // The lookup runs once per data-source entry. adminChecked is set only after
        // checkPrivileges returns, so a lookup that throws is tried again on the next request.
        if (!viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).isAdminChecked()) {
        	log.info("<<<<<<<<<<<<<<<<<<<<<<< check Privileges...");
          checkPrivileges(viewBean, session);
          viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).setAdminChecked(true);
        }
        return viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).isAdministrator();
	  }
  private void checkPrivileges(ViewPageBean viewBean, HttpSession session) throws LocalizedException, RemoteException {
    // Uses the logged-in user from preferencesBean, not the name typed on the authentication page.
    PreferencesBean pb = (PreferencesBean) session.getAttribute("preferencesBean");
    UserPrivilege up = new Authentication().getLDAPUserPrivilege(pb.getUser().getName(), viewBean.getServer().getDataSource().getName());
    if( up.isAdminReportResults()){  // ldap user has admin prev.
      viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).setAdministrator(true);
    }
    else {   // ldap user has access  prev.
    	// Without admin rights, the logged-in user is cached as authenticated on an enterprise
    	// data source, or elsewhere when LDAP grants remote report read, so their own items need
    	// no login; otherwise nothing is recorded.
    	if( viewBean.getServer().getDataSource().isEnterprise())        this.addAuthenUser(viewBean, pb.getUser().getName());
    	else if( up.isRemoteReportRead()) this.addAuthenUser(viewBean, pb.getUser().getName());
    }
  }
  private void addAuthenUser( ViewPageBean viewBean, String userName){
    viewBean.getAuthenServer(viewBean.getServer().getDataSource().getName()).getCachedAuthenUserList().add(userName, new AuthenUser(userName));
  }
}

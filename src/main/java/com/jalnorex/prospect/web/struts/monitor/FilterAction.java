/*
 * Processes a submitted monitor filter form held in the session's MonitorPageBean. It first works
 * out which submit button was used, then runs a search, saves the filter as the default, or resets
 * it. Search and set-as-default both copy the combobox choices into the bean's FilterWord through
 * getFilterWordData before acting. Search then rebuilds the page object and the server list,
 * set-as-default writes the filter through DBAccess, and reset clears the filter and rebuilds the
 * page. Handler exceptions are stored as action errors, so the monitor page is still shown.
 */
package com.jalnorex.prospect.web.struts.monitor;

import com.jalnorex.common.exception.LocalizedException;
import com.jalnorex.prospect.web.common.exception.ForwardRuntimeException;
import com.jalnorex.prospect.web.monitor.DBAccess;
import com.jalnorex.prospect.web.monitor.cache.repository.IType;
import com.jalnorex.prospect.web.monitor.cache.repository.Server;
import com.jalnorex.prospect.web.monitor.cache.repository.Servers;
import com.jalnorex.prospect.web.monitor.cache.repository.Status;
import com.jalnorex.prospect.web.monitor.cache.repository.User;
import com.jalnorex.prospect.web.monitor.cache.service.FilterWord;
import com.jalnorex.prospect.web.monitor.cache.service.IPageService;
import com.jalnorex.prospect.web.monitor.cache.service.MonitorService;
import com.jalnorex.prospect.web.monitor.cache.service.helper.AbsTab;
import com.jalnorex.prospect.web.monitor.cache.service.helper.Authentication;
import com.jalnorex.prospect.web.monitor.cache.service.helper.SubmitButton;
import com.jalnorex.prospect.web.struts.common.Select;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action whose entry point is dispatchMon; every helper reads and changes the same session
 * bean passed down from it.
 */
public final class FilterAction extends MonitorBaseAction {
	public FilterAction() {
	}

	/**
	 * Overwrite method dispatchMon() in superclass MonitorBaseAction.
	 */
	public ActionForward dispatchMon(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {

		HttpSession session = request.getSession();
		MonitorPageBean monitorPageBean =
			(MonitorPageBean) session.getAttribute("monitorPageBean");

		// Without a FilterWord there is no filter state to apply, so the request is redirected to
		// /Monitor.do.
		if (monitorPageBean.getFilterWord() == null) {
			return new ActionForward("/Monitor.do", true);
		}

		SubmitButton submitBtn =
			SubmitButton.getType(monitorPageBean.getFilterSubmitBtn());
		String hitAdvancedEnter = monitorPageBean.getHitAdvancedEnter();
		// A Search value in hitAdvancedEnter overrides whatever button value was decoded above.
		if (SubmitButton.getType(hitAdvancedEnter) == SubmitButton.Search) {
			submitBtn = SubmitButton.Search;
		}
		// An unrecognised button value shows the help page and leaves the bean untouched.
		if (submitBtn == null) {
			return mapping.findForward("monitor_help");
		}

		try {
			if (submitBtn == SubmitButton.Search) {
				handleFilterSelection(request, monitorPageBean);
				rememberFilter(monitorPageBean);

			} else if (submitBtn == SubmitButton.SetAsDefault) {
				handleSetAsDefault(request, monitorPageBean);
				rememberFilter(monitorPageBean);

			} else if (submitBtn == SubmitButton.Reset) {
				handleReset(monitorPageBean);
			}
			// Reached only when the chosen handler returns without throwing, so inProcessing is
			// cleared only on success.
			monitorPageBean.setInProcessing(false);

		} catch (LocalizedException le) {
			createAndSaveActionError(le, request);

		} catch (ForwardRuntimeException fre) {
			createAndSaveActionError(
				fre.getMessage(),
				fre.getParameterList(),
				request);

		} catch (Exception ex) {
			// Any other failure is reported under the general key, with the stack trace as its one
			// message parameter.
			createAndSaveActionError(
				"monitor.exception.general",
				new String[] { getStackTrace(ex)},
				request);

		}

		// Every path past the help check ends on the monitor page, carrying any errors saved
		// above.
		return mapping.findForward("monitor");
	}

	/**
	 * filter select event from combobox
	 */
	private void handleFilterSelection(
		HttpServletRequest request,
		MonitorPageBean monitorPageBean)
		throws LocalizedException, RemoteException {
		monitorPageBean.setRefresh(false);

		// The FilterWord must be updated before setPageInfo, which builds the page service from
		// it.
		getFilterWordData(monitorPageBean);

		setPageInfo(monitorPageBean);

		monitorPageBean.setApplyFilter(true);

		// Runs after getFilterWordData, because server privileges are checked against the
		// FilterWord's user.
		setServerSelect(monitorPageBean);

		// deleted Info
		AbsTab.create(monitorPageBean.getMonitorType()).updateDeletedInfos4List(
			monitorPageBean);
	}

	/**
	 * set as default event from combobox.
	 */
	private void handleSetAsDefault(
		HttpServletRequest request,
		MonitorPageBean monitorPageBean)
		throws LocalizedException {

		getFilterWordData(monitorPageBean);

		// The default flag is set before the filter word info is refreshed and written through
		// updateDefault.
		monitorPageBean.getFilterWord().setSetAsDefault(true);

		monitorPageBean.getFilterWord().setFilterWordInfo();

		new DBAccess().updateDefault(
			monitorPageBean.getFilterWord().getFilterWordInfo());

		// Lets the tab for the current monitor type update the bean from the saved filter word.
		cloneFilterWord(monitorPageBean);

	}

	/**
	 * reset filter except mon type and current user.
	 */
	private void handleReset(MonitorPageBean monitorPageBean)
		throws LocalizedException {
		// Both the FilterWord and the bean's own filter fields are reset before the reset info is
		// stored and the page is rebuilt.
		monitorPageBean.getFilterWord().reset();
		monitorPageBean.resetFilterWord();

		new DBAccess().updateMonReset(
			monitorPageBean.getFilterWord().getFilterWordInfo());

		setPageInfo(monitorPageBean);
	}

	/**
	 * set ServerSelect afterfilter action.
	 */
	private void setServerSelect(MonitorPageBean monitorPageBean)
		throws LocalizedException, RemoteException {

		// The old selection is captured by label before the list is rebuilt, so it can be restored
		// in the new Select.
		String selectedOptionLabel =
			monitorPageBean.getServerSelect().getSelectedOptionLabel();

		Server[] servers = Servers.getInstance().getServers();
		// Sized for all servers, although servers without privilege are left out.
		Select serverSelect = new Select(servers.length);

		for (int i = 0; i < servers.length; i++) {
			Server server = servers[i];

			// Enterprise servers are always listed, labelled with their web label; other servers
			// are listed under the data source name, and only if the filter's user has privilege
			// on it.
			if (server.getDataSource().isEnterprise()) {
				serverSelect.addOption(
					server.getDataSource().getWebLabel(),
					Integer.toString(server.getId()),
					server);
			} else if (
				(new Authentication()).isHavingServerPrivilege(
					monitorPageBean.getFilterWord().getUser().getName(),
					server.getDataSource().getName())) {
				serverSelect.addOption(
					server.getDataSource().getName(),
					Integer.toString(server.getId()),
					server);
			}
		}

		// If the old label is gone from the new list, the selected value becomes "0".
		serverSelect.setSelectedOptionValue(
			getSelectedOptioValue(serverSelect, selectedOptionLabel));

		monitorPageBean.setServerSelect(serverSelect);
	}

	/**
	 * Maps a label back to its server id; for example, a server with id 7 labelled "db1" gives "7"
	 * for "db1", and an unknown or null label gives "0".
	 */
	private String getSelectedOptioValue(
		Select serverSelect,
		String selectedOptionLabel) {
		Server s =
			(Server) serverSelect.getOptionObjectForLabel(
				selectedOptionLabel);
		if (s == null)
			return Integer.toString(0);

		return Integer.toString(s.getId());
	}

	/**
	 * update FilterWord cloned.
	 */
	private void cloneFilterWord(MonitorPageBean monitorPageBean) {
		AbsTab.create(monitorPageBean.getMonitorType()).updateFilterWord(
			monitorPageBean);
	}

	/**
	 * get and set pageObj, etc. afterfilter action.
	 */
	private void setPageInfo(MonitorPageBean monitorPageBean)
		throws LocalizedException {

		// The page service is built from the monitor type and the current FilterWord, then asked
		// to filter and order its items.
		MonitorService monService =
			new MonitorService(monitorPageBean.getMonitorType());
		IPageService pageObj =
			monService.getPageService(monitorPageBean.getFilterWord());
		pageObj.setFilteredOrderedItemList();
		monitorPageBean.setPageObj(pageObj);

		// The top and bottom page-number fields both get the page object's current page number as
		// text.
		monitorPageBean.setCurrentPageNumTop(
			Integer.toString(monitorPageBean.getPageObj().getCurrentPageNumber()));
		monitorPageBean.setCurrentPageNumDown(
			Integer.toString(monitorPageBean.getPageObj().getCurrentPageNumber()));

		// Clears both view-action selects so no earlier action choice stays selected after
		// filtering.
		monitorPageBean.setViewActionTopSelect(null);
		monitorPageBean.setViewActionDownSelect(null);
	}

	/**
	 * get all selected data and set to filter word.
	 */
	private void getFilterWordData(MonitorPageBean monitorPageBean) {
		FilterWord filterWord = monitorPageBean.getFilterWord();

		//filter
		filterWord.setNameMatchStr(monitorPageBean.getNameMatchStr());

		// Only the name match string is copied for a simple search; the other criteria are copied
		// only in advanced search and otherwise keep their old values.
		if (monitorPageBean.getFilterWord().isAdvancedSearch()) {
			filterWord.setOwner(getOwner(monitorPageBean));
			filterWord.setStatus(getStatus(monitorPageBean));
			filterWord.setType(getType(monitorPageBean));
			filterWord.setOlderThanPrefix(getDatePrefix(monitorPageBean));
			filterWord.setDateRangeNum(monitorPageBean.getDateRangeNum());
			filterWord.setDateUnitType(getDateUnitType(monitorPageBean));
		}

	}

	/**
	 * remember selections in the combobox.
	 */
	private void rememberFilter(MonitorPageBean monitorPageBean) {
		// Called after search and set-as-default so the comboboxes show the selections just
		// applied.
		monitorPageBean.setSelectedOwnerOptionValue();
		monitorPageBean.setSelectedStatusOptionValue();
		monitorPageBean.setSelectedTypeOptionValue();
		monitorPageBean.setSelectedDatePrefixOptionValue();
		monitorPageBean.setSelectedDateUnitOptionValue();
	}

	/**
	 * Each getter below uses the combobox's selected object when there is one and otherwise keeps
	 * the FilterWord's current value.
	 */
	private User getOwner(MonitorPageBean monitorPageBean) {

		if (monitorPageBean.getOwnerSelect().getSelectedOptionObject()
			!= null) {
			return (User) monitorPageBean.getOwnerSelect()
					.getSelectedOptionObject();
		} else {
			return monitorPageBean.getFilterWord().getOwner();
		}
	}

	private Status getStatus(MonitorPageBean monitorPageBean) {

		if (monitorPageBean.getStatusSelect().getSelectedOptionObject()
					!= null)
			return (Status) monitorPageBean
					.getStatusSelect()
					.getSelectedOptionObject();
		else
			return monitorPageBean.getFilterWord().getStatus();
	}

	private IType getType(MonitorPageBean monitorPageBean) {

		if (monitorPageBean
					.getTypeSelect()
					.getSelectedOptionObject()
					!= null)
			return (IType) monitorPageBean.getTypeSelect().getSelectedOptionObject();
		else
			return monitorPageBean.getFilterWord().getType();
	}

	private String getDatePrefix(MonitorPageBean monitorPageBean) {

		// The selected object is only tested for null; the option value string is what is
		// returned.
		if (monitorPageBean
					.getDatePrefixSelect()
					.getSelectedOptionObject()
					!= null)
			return monitorPageBean
				.getDatePrefixSelect()
				.getSelectedOptionValue();
		else
			return monitorPageBean.getFilterWord().getOlderThanPrefix();
	}

	private String getDateUnitType(MonitorPageBean monitorPageBean) {

		// As with the date prefix, a selected object leads to its option value string, otherwise
		// the stored unit type is kept.
		if (monitorPageBean
					.getDateUnitSelect()
					.getSelectedOptionObject()
					!= null)
			return monitorPageBean
				.getDateUnitSelect()
				.getSelectedOptionValue();
		else
			return monitorPageBean.getFilterWord().getDateUnitType();
	}

}

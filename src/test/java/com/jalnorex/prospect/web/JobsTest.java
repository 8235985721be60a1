package com.jalnorex.prospect.web;

import static org.junit.Assert.*;

import com.jalnorex.prospect.stubs.StandIns;
import com.jalnorex.prospect.web.monitor.cache.repository.*;
import com.jalnorex.prospect.web.monitor.cache.service.FilterWord;
import com.jalnorex.prospect.web.struts.monitor.*;

import java.util.Date;

import javax.servlet.RequestDispatcher;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionServlet;
import org.junit.*;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.*;

public class JobsTest {
  private static ActionServlet servlet;
  private MockHttpSession session;
  private MockHttpServletRequest request;

  @BeforeClass
  public static void start() throws Exception {
    StandIns.main(null);
    servlet = new ActionServlet();
    servlet.init(new MockServletConfig(
        new MockServletContext("src/main/webapp", new FileSystemResourceLoader()), "action"));
  }

  /** Runs path?name=value&... and the forwards to actions after it: the page it ends on. */
  private String run(String url) throws Exception {
    MockHttpServletResponse response;
    // A null request marks the first hop, which carries only the parameters written in its url.
    request = null;
    do {
      // The split uses limit -1 so that trailing empty values survive: "/Filter.do?a=" gives
      // ["/Filter.do", "a", ""]. Part 0 is the path, and name and value pairs follow.
      String[] part = url.split("[?&=]", -1);
      MockHttpServletRequest next = new MockHttpServletRequest("POST", part[0]);
      next.setServletPath(part[0]);
      next.setSession(session);
      // A forwarded hop inherits the previous parameters and the forward URI attribute, as a
      // server-side forward would.
      if (request != null) {
        next.setParameters(request.getParameterMap());
        next.setAttribute(RequestDispatcher.FORWARD_REQUEST_URI, request.getRequestURI());
      }
      // Parameters are added rather than set, so a repeated name such as selectedItems gets
      // several values.
      for (int i = 1; i < part.length; i += 2) next.addParameter(part[i], part[i + 1]);
      servlet.service(request = next, response = new MockHttpServletResponse());
      url = response.getForwardedUrl();
    } while (url != null && url.contains(".do"));
    // With no forward, the redirect target is returned, for example "Home.do" after a good login.
    return url == null ? response.getRedirectedUrl() : url;
  }

  private String login(String user, String password) throws Exception {
    session = new MockHttpSession();
    return run("/Login.do?login.x=1&userName=" + user + "&password=" + password);
  }

  /** Logs in, shows the server and runs the requests: the names of the items listed. */
  private String list(String user, String server, String... urls) throws Exception {
    // In these tests each password is the user name followed by "pw".
    login(user, user + "pw");
    run("/Monitor.do?serverSelect.selectedOptionValue=" + server);
    for (String url : urls) run(url);
    return names();
  }

  private MonitorPageBean bean() {
    return (MonitorPageBean) session.getAttribute("monitorPageBean");
  }

  private String names() {
    String names = "";
    for (RptStatus item : bean().getPageObj().getFilteredOrderedItemList()) {
      names += item.getName() + ",";
    }
    return names;
  }

  private boolean error(String key) {
    // String.valueOf turns a missing error attribute into "null", so the check then gives false.
    return String.valueOf(request.getAttribute(Globals.ERROR_KEY)).contains(key);
  }

  @Test
  public void logsInAndOut() throws Exception {
    // An empty password and a wrong one each end on the login page, with different error keys.
    assertEquals("/login.jsp", login("bob", ""));
    assertTrue(error("login.enterdetails"));
    assertEquals("/login.jsp", login("bob", "alicepw"));
    assertTrue(error("login.failed"));
    assertEquals("/login.jsp", run("/Home.do"));
    // A successful login redirects, so run returns the redirect target without a leading slash.
    assertEquals("Home.do", login("bob", "bobpw"));
    assertEquals("/home.jsp", run("/Home.do"));
    assertEquals("/passwdReminder.jsp", run("/PasswdReminder.do"));
    assertEquals("/rqstAccount.jsp", run("/RqstAccount.do"));
    assertEquals("/index.html", run("/Logout.do"));
    assertTrue(session.isInvalid());
  }

  @Test
  public void listsFiltersAndKeepsTheDefaultFilter() throws Exception {
    String all = "Customer list,Daily sales,Stock audit,Weekly sales,";
    String filter = "/Filter.do?filterWord.advancedSearch=on&filterSubmitBtn=";
    assertEquals(all, list("bob", "1"));
    assertEquals("Main batch,", list("alice", "1", "/Monitor.do?monitorType=groups"));
    // Saving a default filter for alice means her next fresh login on server 0 lists only the
    // matching item.
    list("alice", "0",
        filter + "Set as default&nameMatchStr=SALES&ownerSelect.selectedOptionValue=alice");
    assertEquals("Weekly sales,", list("alice", "0"));
    assertEquals("Weekly sales,", list("alice", "0",
        filter + "Search&nameMatchStr=sales&ownerSelect.selectedOptionValue="));
    assertEquals("/monitorHelp.jsp", run(filter + "Help"));
    // Reset drops the saved default, so the next login lists everything again.
    assertEquals(all, list("alice", "0", filter + "Reset"));
    assertEquals(all, list("alice", "0"));
    login("alice", "alicepw");
    // Search with no filter fields must end as a redirect, because run would follow a forward to
    // Monitor.do.
    assertEquals("/Monitor.do", run("/Filter.do?filterSubmitBtn=Search"));
  }

  private boolean matches(String... info) {
    // The item is three hours old, owned by bob, with status Done and type PDF.
    FilterWord word = new FilterWord(new User("alice"), "tasks");
    word.setFilterWordInfo(info);
    return word.matches(new RptStatus("1", "Daily Sales", new User("bob"), new Status("Done"),
        new RptType("PDF"), new Date(System.currentTimeMillis() - 3 * 3600000)));
  }

  @Test
  public void matchesNamePartAndEachAdvancedCriterion() {
    // With the advanced flag false only the name part counts, so "sALes" matches "Daily Sales"
    // even though the owner given is alice.
    assertTrue(matches("", "", "sALes", "false", "alice", null, null, null, null, null));
    assertFalse(matches("", "", "stock", "false", null, null, null, null, null, null));
    assertFalse(matches("", "", null, "true", "alice", null, null, null, null, null));
    assertFalse(matches("", "", null, "true", null, "Failed", null, null, null, null));
    assertFalse(matches("", "", null, "true", null, null, "HTML", null, null, null));
    // Three hours is older than two, so every advanced criterion holds. The Newer case below fails
    // on age alone.
    assertTrue(matches("", "", null, "true", "bob", "Done", "PDF", "Older", "2", "Hours"));
    assertFalse(matches("", "", null, "true", null, null, null, "Newer", "2", "Hours"));
  }

  @Test
  public void deletesAtOnceForAnAdministratorOrTheReadersOwnItems() throws Exception {
    String delete = "/Monitor.do?viewActionTopSelect=Delete&selectedItems=";
    assertFalse(list("admin", "1", delete + "m1").contains("Old cleanup"));
    assertFalse(list("alice", "1", delete + "m2").contains("Alice ledger"));
  }

  @Test
  public void deletesOtherOwnersItemsAfterTheirLogin() throws Exception {
    String delete = "/Monitor.do?viewActionTopSelect=Delete&selectedItems=";
    // Items m3 to m5 belong to other owners, so the delete waits, asking first for bob.
    list("alice", "1", delete + "m3&selectedItems=m4&selectedItems=m5");
    ViewPageBean viewBean = (ViewPageBean) session.getAttribute("viewPageBean");
    assertEquals("bob", viewBean.getUserName());
    String login = "/Delete.do?authenSubmitBtn=Login&userName=";
    for (String user : new String[] {"admin", "alice", "bob"}) {
      // A bad password fails for every user, whether or not that user owns a selected item.
      run(login + user + "&password=bad");
      assertTrue(error("monitor.error.challenge"));
    }
    run(login + "bob&password=bobremote");
    // Once bob's login succeeds, the next owner, carol, is asked.
    assertEquals("carol", viewBean.getUserName());
    // Apply deletes only the items of owners already authenticated, here bob's two.
    assertEquals("/monitor.jsp", run("/Delete.do?authenSubmitBtn=Apply"));
    assertEquals("[Bob forecast, Bob invoices]", bean().getDeletedInfos().toString());
    run(delete + "m8");
    assertFalse(names().contains("Bob"));
    run(delete + "m6");
    // Cancel drops the pending delete and returns to the monitor page.
    assertEquals("/monitor.jsp", run("/Delete.do?authenSubmitBtn=Cancel"));
    run(delete + "m4");
    run(login + "root&password=rootremote");
    // After root's login, Carol's items are expected gone while Dave archive and Main summary stay
    // listed.
    assertTrue(names().contains("Dave archive,Main summary") && !names().contains("Carol"));
  }
}

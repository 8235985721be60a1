<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>Prospect - ${tabName}</title></head><body>
<p>Owners must log in to delete:</p>
<html:errors/>
<table><tr><th>Name</th><th>Owner</th><th>Authenticated</th></tr>
<logic:iterate id="item" name="viewPageBean" property="selectedList">
<tr><td>${item.name}</td><td>${item.owner.name}</td><td>${item.authenticated}</td></tr>
</logic:iterate></table>
<html:form action="/Delete">User name <html:text property="userName"/>
Password <html:password property="password" redisplay="false"/>
<html:submit property="authenSubmitBtn" value="Login"/>
<html:submit property="authenSubmitBtn" value="Apply"/>
<html:submit property="authenSubmitBtn" value="Cancel"/>
</html:form>
</body></html>

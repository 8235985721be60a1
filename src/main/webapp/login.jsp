<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><head><title>Prospect - Log in</title></head><body>
<h2>Prospect</h2>
<html:errors/>
<html:form action="/Login" focus="userName">
User name <html:text property="userName"/>
Password <html:password property="password" redisplay="false"/>
<input type="image" name="login" alt="Log in">
</html:form>
</body></html>

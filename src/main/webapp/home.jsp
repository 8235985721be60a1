<html><head><title>Prospect - ${tabName}</title></head><body>
<p><b>Home</b> | <a href="Monitor.do">Monitor</a> | <a href="Logout.do">Log out</a></p>
<p>Welcome, ${preferencesBean.user.name}.</p>
<p><a href="PasswdReminder.do">Password reminder</a> | <a href="RqstAccount.do">Request an account</a></p>
</body></html>

<html><body><p>Your request for an account has been received.
<a href="Home.do">Home</a></p></body></html>

<html><body><p>Your request for a password reminder has been received.
<a href="Home.do">Home</a></p></body></html>

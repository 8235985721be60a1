<html><body><p>Search lists the items whose name holds the text and, with Advanced ticked, that
have the owner, status, type and age chosen ("any" keeps the last choice). Set as default keeps
the filter for your next visits; Reset clears it. <a href="Monitor.do">Back</a></p></body></html>

<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html><head><title>Prospect - ${tabName}</title></head><body>
<p><a href="Home.do">Home</a> | <b>Monitor</b> | <a href="Logout.do">Log out</a></p>
<html:errors/>
<logic:equal name="monitorPageBean" property="showConfirmation" value="true">
<p>Deleted: ${monitorPageBean.deletedInfos}</p></logic:equal>
<p><a href="Monitor.do?monitorType=tasks">Tasks</a> | <a href="Monitor.do?monitorType=groups">Groups</a></p>
<html:form action="/Monitor">Server <html:select property="serverSelect.selectedOptionValue">
<html:optionsCollection property="serverSelect.options"/></html:select> <html:submit value="Show"/>
</html:form>
<html:form action="/Filter">Name <html:text property="nameMatchStr"/>
<logic:present name="monitorPageBean" property="filterWord">
<html:checkbox property="filterWord.advancedSearch"/> Advanced:</logic:present>
owner <html:select property="ownerSelect.selectedOptionValue"><html:option value="">any</html:option>
<html:optionsCollection property="ownerSelect.options"/></html:select>
status <html:select property="statusSelect.selectedOptionValue"><html:option value="">any</html:option>
<html:optionsCollection property="statusSelect.options"/></html:select>
type <html:select property="typeSelect.selectedOptionValue"><html:option value="">any</html:option>
<html:optionsCollection property="typeSelect.options"/></html:select>
<html:select property="datePrefixSelect.selectedOptionValue">
<html:optionsCollection property="datePrefixSelect.options"/></html:select> than
<html:text property="dateRangeNum" size="3"
 onkeydown="if (event.keyCode == 13) form.hitAdvancedEnter.value = 'Search'"/>
<html:select property="dateUnitSelect.selectedOptionValue">
<html:optionsCollection property="dateUnitSelect.options"/></html:select>
<html:hidden property="hitAdvancedEnter"/>
<html:submit property="filterSubmitBtn" value="Search"/>
<html:submit property="filterSubmitBtn" value="Set as default"/>
<html:submit property="filterSubmitBtn" value="Reset"/>
<html:submit property="filterSubmitBtn" value="Help"/>
</html:form>
<html:form action="/Monitor"><table>
<logic:present name="monitorPageBean" property="pageObj">
<logic:iterate id="item" name="monitorPageBean" property="pageObj.filteredOrderedItemList">
<tr><td><html:multibox property="selectedItems">${item.id}</html:multibox></td><td>${item.name}</td>
<td>${item.owner.name}</td><td>${item.status.name}</td><td>${item.type.name}</td>
<td><bean:write name="item" property="date" format="yyyy-MM-dd HH:mm"/></td></tr>
</logic:iterate></logic:present></table>
<html:select property="viewActionTopSelect"><html:option value="">-</html:option>
<html:option value="Delete"/></html:select> <html:submit value="Go"/>
</html:form>
</body></html>

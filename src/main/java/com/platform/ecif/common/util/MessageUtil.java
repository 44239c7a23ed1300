/*
 * Reads and edits service messages as plain strings by searching for tag and key text, not by
 * parsing XML. A lookup first cuts out an area, either the first struct after a name or a
 * lower-cased node, then takes the text of the first field after a key. A missing part yields ""
 * or a CommonException. The getters read "area|key" pairs from ApplicationContext parameters and
 * feed them to that lookup. The builders make failure replies, either spliced into an existing
 * sys-header or as a whole new message.
 */
package com.platform.ecif.common.util;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.err.SystemError;
import com.platform.ecif.common.exception.CommonException;

public class MessageUtil {
	public static String getFieldFromXml(String xml,String areaName, String key) throws CommonException{
		// The key is searched only inside the first struct after areaName; an empty area gives "",
		// because indexOf on "" returns -1.
		String area = MessageUtil.getAreaFromXml(xml, areaName);
		return MessageUtil.getFieldFromXml(area, key);
	}
	
	public static String getNodeAreaFromXml(String xml, String nodeName) throws CommonException{
		// The node name is lower-cased, so its tags must be lower case in xml; for example,
		// SYS-HEADER finds <sys-header>.
		String start = "<"+nodeName.toLowerCase()+">";
		String end = "</" + nodeName.toLowerCase() + ">";
		int ind1 = xml.indexOf(start);
		int ind2 = xml.indexOf(end);
		// A start tag at index 0 is treated as missing, just like an absent one.
		if( ind1<=0){
			throw new CommonException(SystemError.ERROR_MESSAGE_ERROR_STRUCT,"not found area["+nodeName+"].");
		}
		
		if(ind2>ind1 && ind2>0 && ind1>0){
			// The result runs from the start tag through the first end tag. For example,
			// "<a><b>x</b>" with b gives substring(3,7) "<b>x" plus "</b>".
			return xml.substring(ind1, ind2)+end;
		}else{
			throw new CommonException(SystemError.ERROR_MESSAGE_ERROR_STRUCT,"error xml message struct.");
		}
	}
	
	public static String getFieldFromXmlByNode(String xml,String nodeName, String key) throws CommonException{
		String area = MessageUtil.getNodeAreaFromXml(xml, nodeName);
		return MessageUtil.getFieldFromXml(area, key);
	}

	public static String getAreaFromXml(String xml, String areaName) throws CommonException{
		int index = xml.indexOf(areaName);
		// An areaName found at index 0 counts as absent and gives "".
		if(index<=0){
			return "";
		}
		xml = xml.substring(index);
		int ind1 = xml.indexOf("<struct>");
		int ind2 = xml.indexOf("</struct>");
		int ind3 = xml.indexOf("<struct/>");
		// The area runs from the first <struct> up to, not including, the first </struct> after
		// the name. An empty <struct/> or no struct at all gives "".
		if(ind2>ind1 && ind2>0 && ind1>0){
			return xml.substring(ind1, ind2);
		}else if(ind3>0){
			return "";
		}else{
			return "";
		}
	}
	
	/**
	 * Reads the text of the first field after key, e.g. key SvcCd in <data name="SvcCd"><field
	 * type="string">X</field> gives X; an empty field, or no field after key, gives "".
	 */
	public static String getFieldFromXml(String xml, String key) throws CommonException{
		int index = xml.indexOf(key);
		if(index<=0){
			return "";
		}
		xml = xml.substring(index);
		index = xml.indexOf("field");
		if(index<0){
			return "";
		}
		xml = xml.substring(index);
		// ind1 lands just past the end of the opening field tag and ind2 on the '<' of the next
		// tag, so a value is cut at its first '<'.
		int ind1 = xml.indexOf('>')+1;
		int ind2 = xml.indexOf('<');
		if(ind2>ind1 && ind2>0 && ind1>0){
			return xml.substring(ind1, ind2);
		}else{
			return "";
		}
	}
	
	/**
	 * Replaces the text between the second '>' after the quoted attr and the next '<', e.g. the
	 * field value inside <data name="attr">, keeping both field tags. The attr is searched from
	 * the first area text, or from the start when area is absent. Returns "" when attr is absent
	 * or at index 0.
	 */
	public static String replaceField(String xml, String area, String attr, String value) throws CommonException{
		String _attr = "\""+attr+"\"";
		int index1 = xml.indexOf(_attr, xml.indexOf(area));
		if(index1<=0){
			return "";
		}
		
		// index2 ends the tag holding the attr and index3 ends the next tag. For example, in <data
		// name="X"><field type="string">old</field>, value new replaces old.
		int index2 = xml.indexOf(">", index1);
		int index3 = xml.indexOf(">", index2+1);
		String part1 = xml.substring(0, index3+1);

		// index4 is the '<' opening the closing tag, so everything from it onward is kept.
		int index4 = xml.indexOf("<", index3);
		String part2 = xml.substring(index4);

		return part1 + value + part2;
	}
	
	public static String processErrorMessage(String xml, int code, String desc) throws CommonException{
		// A sys-header at index 0, or none at all, gives ""; so does a missing </struct> after it.
		int indexSysHeader = xml.indexOf("<sys-header>");
		if(indexSysHeader<=0){
			return "";
		}

		String end_str = "</struct>";
		int ind2 = xml.indexOf(end_str,indexSysHeader);
		if(ind2<=0){
			return "";
		}
		String part1 = xml.substring(0, ind2);
		String part2 = xml.substring(ind2);
		// The return block goes just before the first </struct> after <sys-header>, so it becomes
		// the end of that struct.
		return part1+MessageUtil.buildErrorReturn(code, desc)+part2;
	}
	
	private static String buildErrorReturn(int code, String desc){
		StringBuffer sb =  new StringBuffer();
		// RET_CODE and RET_MSG share one struct inside an array, and RET_STATUS F follows the
		// array. The RET name is single-quoted, unlike the names buildField writes.
		sb.append("<data name='RET'>");
		sb.append("<array>");
		sb.append("<struct>");
		sb.append(buildField("RET_CODE", String.valueOf(code)));
		sb.append(buildField("RET_MSG", desc));
		sb.append("</struct>");
		sb.append("</array>");
		sb.append("</data>");
		sb.append(buildField("RET_STATUS", "F"));
		return sb.toString();
	}
	
	public static String buildErrorMessage(int code, String desc){
		StringBuffer sb =  new StringBuffer();
		// Builds a whole failure reply with empty header fields and TranStatus FAIL, with code and
		// desc placed in the body as given.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<service>");
		sb.append("<sys_head>");
		sb.append("<SYS_HEAD>");
		sb.append("<Mac></Mac>");
		sb.append("<MacOrgId></MacOrgId>");
		sb.append("<MsgId></MsgId>");
		sb.append("<TargetSysId></TargetSysId>");
		sb.append("<RelatedMsgId></RelatedMsgId>");
		sb.append("<ServiceAdr></ServiceAdr>");
		sb.append("<ServiceAction></ServiceAction>");
		sb.append("<ExtendContent></ExtendContent>");
		sb.append("</SYS_HEAD>");
		sb.append("</sys_head>");
		sb.append("<body>");
		sb.append("<BODY>");
		sb.append("<TranCode></TranCode>");
		sb.append("<TranSeqNo></TranSeqNo>");
		sb.append("<TranTime></TranTime>");
		sb.append("<ResultNum></ResultNum>");
		sb.append("<ReturnNum></ReturnNum>");
		sb.append("<FirstNo></FirstNo>");
		sb.append("<LastPacketNo></LastPacketNo>");
		sb.append("<MulPacketFlag></MulPacketFlag>");
		sb.append("<TranStatus>FAIL</TranStatus>");
		sb.append("<ErrorCode>"+code+"</ErrorCode>");
		sb.append("<ErrorDesc>"+desc+"</ErrorDesc>");
		sb.append("</BODY>");
		sb.append("</body>");
		sb.append("</service>");
		return sb.toString();
	}
	
	private static String buildField(String name, String value){
		StringBuffer sb = new StringBuffer();
		sb.append("<data name=\"").append(name).append("\">");
		// length is value.length() in chars, so value F gives length="1"; a null value throws
		// NullPointerException.
		sb.append("<field type=\"string\" length=\"").append(value.length()).append("\"").append(" scale=\"0\">").append(value).append("</field>");
		sb.append("</data>");
		return sb.toString();
	}
		
	/**
	 * 获取服务码
	 * 
	 * @param message
	 * @return
	 * @throws CommonException
	 */
	public static String getServiceCode(String message)
			throws CommonException {
		// The parameter holds "area|key": messages[0] names the area and messages[1] the key
		// inside it. A missing parameter throws NullPointerException at split, and a value without
		// '|' throws ArrayIndexOutOfBoundsException; the LogUtil callers catch both as Exception.
		String msg = (String) ApplicationContext.getInstance().param
				.get("MESSAGE.TYPE.ESB.SERVICE.CODE");
		String[] messages = msg.split("\\|");
		return MessageUtil.getFieldFromXml(message, messages[0], messages[1]);
	}

	/**
	 * 获取服务场景
	 * 
	 * @param message
	 * @return
	 * @throws CommonException
	 */
	public static String getServiceScene(String message)
			throws CommonException {
		String msg = (String) ApplicationContext.getInstance().param
				.get("MESSAGE.TYPE.ESB.SERVICE_SCENE");
		String[] messages = msg.split("\\|");
		return MessageUtil.getFieldFromXml(message, messages[0], messages[1]);
	}

	/**
	 * 获取前置流水号
	 * 
	 * @param message
	 * @return
	 * @throws CommonException
	 */
	public static String getTransactionSn(String message)
			throws CommonException {
		String msg = (String) ApplicationContext.getInstance().param
				.get("MESSAGE.TYPE.ESB.TRANSACTION_SN");
		String[] messages = msg.split("\\|");
		return MessageUtil.getFieldFromXml(message, messages[0], messages[1]);
	}

	/**
	 * 获取统一标识流水号
	 * 
	 * @param message
	 * @return
	 */
	public static String getTransactionId(String message) {
		String msg = (String) ApplicationContext.getInstance().param
				.get("MESSAGE.TYPE.ESB.TRANSACTION_ID");
		// The split runs outside the try, so a missing parameter still throws
		// NullPointerException, while a value without '|' fails inside the try and gives "".
		String[] messages = msg.split("\\|");
		try {
			return MessageUtil.getFieldFromXml(message, messages[0], messages[1]);
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * 获取访问方标示
	 * 
	 * @param message
	 * @return
	 * @throws CommonException
	 */
	public static String getRequesterId(String message)
			throws CommonException {
		String msg = (String) ApplicationContext.getInstance().param
				.get("MESSAGE.TYPE.ESB.REQUESTER_ID");
		String[] messages = msg.split("\\|");
		return MessageUtil.getFieldFromXml(message, messages[0], messages[1]);
	}
}

/*
 * Checks MessageUtil's access to the XML service message in MESSAGE: fields are looked up by the
 * name attribute of a data element, areas by tag name, and the sys-header supplies the service
 * code, scene, sequence number and consumer id. Other tests rewrite a field in a single area,
 * build an error reply, and write a record log line through LogUtil that is then read back from
 * the log file. init loads the application configuration before any test runs.
 */
package com.platform.ecif.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.platform.ecif.common.TestFiles;
import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.exception.CommonException;
import com.platform.ecif.common.log.ALog;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.log.file.FLog;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageUtilTest {

	/**
	 * Each value sits in a field element inside a data element named by its name attribute; the
	 * sys-header holds four header fields and the body holds CUST_NO.
	 */
	public static final String MESSAGE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><service>"
			+ "<sys-header><data name=\"SYS_HEAD\"><struct>"
			+ "<data name=\"SERVICE_CODE\"><field type=\"string\" length=\"11\" scale=\"0\">11002000001</field></data>"
			+ "<data name=\"SERVICE_SCENE\"><field type=\"string\" length=\"2\" scale=\"0\">01</field></data>"
			+ "<data name=\"CONSUMER_ID\"><field type=\"string\" length=\"6\" scale=\"0\">301000</field></data>"
			+ "<data name=\"CONSUMER_SEQ_NO\"><field type=\"string\" length=\"8\" scale=\"0\">SEQ00001</field></data>"
			+ "</struct></data></sys-header>"
			+ "<body><data name=\"CUST_NO\"><field type=\"string\" length=\"9\" scale=\"0\">100000001</field></data></body>"
			+ "</service>";

	@BeforeClass
	public static void init() {
		ApplicationConfig.getInstance();
	}

	@Test
	public void fieldsAndAreasAreReadFromTheMessage() throws CommonException {
		assertEquals("100000001", MessageUtil.getFieldFromXml(MESSAGE, "CUST_NO"));
		// An absent field yields an empty string rather than an exception.
		assertEquals("", MessageUtil.getFieldFromXml(MESSAGE, "ABSENT"));
		// Only the data-name form is matched, so a plain SvcCd element yields an empty string.
		assertEquals("", MessageUtil.getFieldFromXml("<a><SvcCd>X</SvcCd></a>", "SvcCd"));
		// The upper-case name BODY still finds the lower-case body element, and the area is
		// returned with its own opening and closing tags.
		assertEquals("<body><data name=\"CUST_NO\"><field type=\"string\" length=\"9\" scale=\"0\">100000001</field></data></body>",
				MessageUtil.getNodeAreaFromXml(MESSAGE, "BODY"));
		assertEquals("11002000001", MessageUtil.getServiceCode(MESSAGE));
		assertEquals("01", MessageUtil.getServiceScene(MESSAGE));
		assertEquals("SEQ00001", MessageUtil.getTransactionSn(MESSAGE));
		assertEquals("301000", MessageUtil.getRequesterId(MESSAGE));
	}

	@Test
	public void replaceFieldChangesTheFieldInTheGivenArea() throws CommonException {
		// A second CONSUMER_ID is placed in the body, so the same name now appears in both areas.
		String xml = MESSAGE.replace("</body>",
				"<data name=\"CONSUMER_ID\"><field type=\"string\" length=\"6\" scale=\"0\">000000</field></data></body>");
		// Only the body copy changes; the sys-header keeps 301000, which getRequesterId still
		// returns.
		String replaced = MessageUtil.replaceField(xml, "body", "CONSUMER_ID", "0999");
		assertEquals("0999", MessageUtil.getFieldFromXml(MessageUtil.getNodeAreaFromXml(replaced, "body"), "CONSUMER_ID"));
		assertEquals("301000", MessageUtil.getRequesterId(replaced));
	}

	/**
	 * A missing area raises CommonException, unlike a missing field, which yields an empty string.
	 */
	@Test(expected = CommonException.class)
	public void missingNodeAreaRaises() throws CommonException {
		MessageUtil.getNodeAreaFromXml(MESSAGE, "app-header");
	}

	@Test
	public void errorMessageCarriesRetFieldsInSysHeader() throws CommonException {
		// The error reply adds RET_CODE, RET_MSG and RET_STATUS F to the sys-header and keeps the
		// original service code.
		String error = MessageUtil.processErrorMessage(MESSAGE, 10204, "数据库错误");
		String sysHeader = MessageUtil.getNodeAreaFromXml(error, "sys-header");
		assertEquals("10204", MessageUtil.getFieldFromXml(sysHeader, "RET_CODE"));
		assertEquals("数据库错误", MessageUtil.getFieldFromXml(sysHeader, "RET_MSG"));
		assertEquals("F", MessageUtil.getFieldFromXml(sysHeader, "RET_STATUS"));
		assertEquals("11002000001", MessageUtil.getServiceCode(error));
		// A message without a sys-header yields an empty string.
		assertEquals("", MessageUtil.processErrorMessage("<service></service>", 1, "x"));
	}

	@Test
	public void recordLogLineHoldsTheMessageFields() throws Exception {
		ALog log = new ALog(MessageUtilTest.class);
		LogUtil.writeRecordLog(log, new FLog(MessageUtilTest.class), 0, "cif-record-1", CommonUtil.now(), "revice", MESSAGE);
		// The record lands in the configured log file, inside a log subdirectory of the log path.
		String content = TestFiles.waitFor(new File(LogParam.getLogPath(), "log/" + LogParam.getLogName()), "cif-record-1");
		// The record's line is found by searching back from the id to the nearest tab-INFO-tab and
		// cutting at the next CRLF, so the checks below apply to that one line only.
		String line = content.substring(content.lastIndexOf("\tINFO\t", content.indexOf("cif-record-1")));
		line = line.substring(0, line.indexOf("\r\n"));
		// Each header value of MESSAGE appears as a key=value pair, along with the step name
		// passed in.
		assertTrue(line, line.contains("transaction.sn=SEQ00001"));
		assertTrue(line, line.contains("requester.id=301000"));
		assertTrue(line, line.contains("service.code=11002000001"));
		assertTrue(line, line.contains("service.scene=01"));
		assertTrue(line, line.contains("step=revice"));
	}
}

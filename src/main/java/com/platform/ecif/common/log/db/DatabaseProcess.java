/*
 * Binds a queued log entry to one of two stored procedures and runs it through
 * ConnectionFactory.callProcess: message bodies go to the four-parameter message procedure, step
 * records to the ten-parameter step procedure. Each supplies a callback that reads values from the
 * entry map by LogParam and DbLogKey keys and sets them by position. SQL and database errors are
 * written to this class's own database_log.log file and not rethrown.
 */
package com.platform.ecif.common.log.db;

import com.platform.ecif.common.database.ConnectionFactory;
import com.platform.ecif.common.database.DatabaseException;
import com.platform.ecif.common.database.inf.IDisposeProcessParam;
import com.platform.ecif.common.exception.CommonException;
import com.platform.ecif.common.inner.msg.InnerMessageKey;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.util.CommonUtil;
import com.platform.ecif.common.util.MessageUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Map;

import javax.sql.rowset.serial.SerialClob;

public class DatabaseProcess {
    /**
     * Uses its own file logger so failures while writing database logs are not fed back into the
     * database log queue.
     */
    private static FLog fLog = new FLog(DatabaseProcess.class, "database_log.log");


    /**
     * 数据库key定义
     */
    public final static String ps_name_log_body = "ECIF.C_J_W_MSG";
    public final static String ps_name_log_record = "ECIF.C_J_W_STEP";

    public static void callLogBodyProcess(Map<String, Object> param) {
        try {
            // The 4 matches the four positions bound in the callback below.
            ConnectionFactory.callProcess(ps_name_log_body, 4, param, new IDisposeProcessParam(){

                @Override
                public void run(CallableStatement st, Map<String, Object> param) {
                    ByteArrayInputStream byteArrayInputStream = null;
                    try {
                        String xml = (String) param.get(LogParam.log_key_msg_body);
                        // The String casts hold because LogProcessThread copies the entry from a
                        // String-valued map.
                        st.setString(1, (String) param.get(LogParam.log_key_cif_id));


                        //防空指针
                        String logType = (String) param.get(LogParam.log_type);
                        // Parameter 2 depends on direction: input entries store "0"; output
                        // entries store the RET_CODE field parsed from the XML, falling back to
                        // "1" if parsing throws. LogProcessThread sends only "0" and "1" entries
                        // here.
                        if(LogParam.log_in.equals(logType)) {
                            st.setString(2, (String) param.get(LogParam.log_type));
                        } else if(LogParam.log_out.equals(logType)) {
                            try {
                                String code = MessageUtil.getFieldFromXml(xml, InnerMessageKey.RET_CODE);
                                st.setString(2, code);
                            } catch (Exception e) {//解析报文异常，传log_type
                                st.setString(2, (String) param.get(LogParam.log_type));
                            }
                        }

                        // Parameter 3 gets the XML's body node as a CLOB; if extraction throws
                        // CommonException the error is logged and an empty CLOB is stored.
                        String body = "";
                        try {
                            body = MessageUtil.getNodeAreaFromXml(xml, "body");
                        } catch (CommonException e) {
                            fLog.error(e);
                            //否则为空
                            body = "";
                        }
                        //如果没有body就是""
                        Clob c = new SerialClob(body.toCharArray());
                        st.setClob(3, c);
                        // Parameter 4 is the character length after trimming, e.g. "  <a/> "
                        // stores 4.
                        int msg_size = xml.trim().length();
                        st.setInt(4, msg_size);
                        
                    } catch (SQLException e) {
                        fLog.error(e);
                        e.printStackTrace();
                    } finally {
                        try {
                            if(byteArrayInputStream != null) {
                                byteArrayInputStream.close();
                            }
                        } catch (IOException e) {
                            fLog.error(e);
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (DatabaseException e) {
            fLog.error(e);
            e.printStackTrace();
        }
    }

    public static void callLogProcess(Map<String, Object> param) {
        try {
            // Ten positions are bound below, one per step-log column value.
            ConnectionFactory.callProcess(ps_name_log_record, 10, param, new IDisposeProcessParam(){

                @Override
                public void run(CallableStatement st, Map<String, Object> param) {
                    try {
                        st.setString(1, (String) param.get(LogParam.log_key_cif_id));
                        st.setString(2, (String) param.get(DbLogKey.db_log_key_log_level));
                        try {
                            // The time string is parsed with the millisecond datetime pattern; if
                            // it does not match, the current time is stored instead so the row is
                            // still written.
                            st.setTimestamp(3, new Timestamp(
                                            CommonUtil.strToDate((String) param.get(LogParam.log_key_time), CommonUtil.PATTERN_DATETIME_MSEL)
                                            .getTime()
                            ));
                        } catch (ParseException e) {
                            st.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
                            fLog.error(e);
                        }
                        st.setString(4, (String) param.get(LogParam.log_key_error_code));
                        st.setString(5, (String) param.get(LogParam.log_key_transaction_sn));
                        // A missing transaction id is stored as an empty string, whereas the other
                        // missing values are passed as null.
                        st.setString(6, param.get(LogParam.log_key_transaction_id) == null? "" : (String) param.get(LogParam.log_key_transaction_id));
                        st.setString(7, (String) param.get(LogParam.log_key_requester_id));
                        st.setString(8, (String) param.get(LogParam.log_key_service_scene));
                        st.setString(9, (String) param.get(LogParam.log_key_service_code));
                        // The step name becomes a number through getStep, e.g. "execute" gives 2.
                        st.setInt(10, getStep((String) param.get(LogParam.log_key_setp)));
                    } catch (SQLException e) {
                        fLog.error(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (DatabaseException e) {
            fLog.error(e);
            e.printStackTrace();
        }
    }


    /**
     * Maps step names revice, parse, execute, build and return to 0 through 4; null, empty or any
     * other name, including a different case, gives -1.
     */
    private static Integer getStep(String step) {
        //revice 消息接收
        //parse 解析
        //execute 交易执行
        //build 回包
        if(CommonUtil.isEmptyOrNull(step)) {
            return -1;
        } else if("revice".equals(step)) {
            return 0;
        } else if("parse".equals(step)) {
            return 1;
        } else if("execute".equals(step)) {
            return 2;
        } else if("build".equals(step)) {
            return 3;
        } else if("return".equals(step)) {
            return 4;
        }
        return -1;
    }
}

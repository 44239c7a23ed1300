/*
 * Wraps a list of processing results in one serializable object, and can write each result to a
 * debug log.
 */
package com.platform.ecif.common.messagequeue.message;

import com.platform.ecif.common.database.ProcessResult;
import com.platform.ecif.common.log.file.FLog;

import java.io.Serializable;
import java.util.List;

public class ResponseMessage implements Serializable {

    private static final long serialVersionUID = -1435427206800969409L;
    private List<ProcessResult> resultList;

    public ResponseMessage(List<ProcessResult> resultList) {
        this.resultList = resultList;
    }

    public List<ProcessResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<ProcessResult> resultList) {
        this.resultList = resultList;
    }

    /**
     * Logs each result's string form followed by a separator line. The list is iterated directly,
     * so it must be non-null. An empty list logs nothing.
     */
    public void print(FLog log) {
        for (ProcessResult pr : resultList) {
            log.debug(pr.toString());
            log.debug("-----------------------");
        }
    }

}

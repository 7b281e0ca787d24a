/*
 * Turns a small zero-based index into a fixed error code string and passes it, with an optional
 * extra string, to AccountApi.send. Each method owns one group of codes and picks one with a
 * switch. Nothing is kept between calls, so the methods may be called in any order. An index that
 * no case matches leaves the code as an empty string, and that empty code is still sent. Callers
 * must keep their index values in step with the case order here.
 */
package com.iflytek.dz.voicereader.core.analytics;

import com.iflytek.dz.voicereader.core.api.AccountApi;

public class ErrorReporter {

    /**
     * Indexes 0 to 2 give 1601 to 1603 in order. For example, index 1 sends "1602" with extra
     * passed on unchanged.
     */
    public static void reportErrorSeries1600(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "1601";
                break;
            case 1:
                code = "1602";
                break;
            case 2:
                code = "1603";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * Indexes 0 to 3 give 50001 to 50004. Index 4, or any negative index, sends an empty code.
     */
    public static void reportErrorSeries50000(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "50001";
                break;
            case 1:
                code = "50002";
                break;
            case 2:
                code = "50003";
                break;
            case 3:
                code = "50004";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * The order is not numeric: index 1 sends "1003" and index 2 sends "1002". Callers must pass
     * the index of the code they want, not its position in the number range.
     */
    public static void reportErrorSeries1000(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "1001";
                break;
            case 1:
                code = "1003";
                break;
            case 2:
                code = "1002";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * Only indexes 0 and 1 are mapped, to 1701 and 1702.
     */
    public static void reportErrorSeries1700(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "1701";
                break;
            case 1:
                code = "1702";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * Every code here has five digits, and the nine indexes step through sub-groups. For example,
     * index 2 sends "20003", index 3 sends "20101" and index 8 sends "20401".
     */
    public static void reportErrorSeries2000(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "20001";
                break;
            case 1:
                code = "20002";
                break;
            case 2:
                code = "20003";
                break;
            case 3:
                code = "20101";
                break;
            case 4:
                code = "20102";
                break;
            case 5:
                code = "20201";
                break;
            case 6:
                code = "20202";
                break;
            case 7:
                code = "20301";
                break;
            case 8:
                code = "20401";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * Only indexes 0 and 1 are mapped, to 1501 and 1502.
     */
    public static void reportErrorSeries1500(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "1501";
                break;
            case 1:
                code = "1502";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * Only indexes 0 and 1 are mapped, to 1301 and 1302.
     */
    public static void reportErrorSeries1300(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "1301";
                break;
            case 1:
                code = "1302";
                break;
        }
        AccountApi.send(code, extra);
    }

    /**
     * Indexes 0 to 4 give 1401 to 1405. Index 5 or higher sends an empty code.
     */
    public static void reportErrorSeries1400(int index, String extra) {
        String code = "";
        switch (index) {
            case 0:
                code = "1401";
                break;
            case 1:
                code = "1402";
                break;
            case 2:
                code = "1403";
                break;
            case 3:
                code = "1404";
                break;
            case 4:
                code = "1405";
                break;
        }
        AccountApi.send(code, extra);
    }
    /**
     * This method takes no extra text, so an empty string is always sent as the extra. Indexes 0
     * to 7 give 40001 to 40008.
     */
    public static void reportErrorSeries4000(int index) {
        String code = "";
        switch (index) {
            case 0:
                code = "40001";
                break;
            case 1:
                code = "40002";
                break;
            case 2:
                code = "40003";
                break;
            case 3:
                code = "40004";
                break;
            case 4:
                code = "40005";
                break;
            case 5:
                code = "40006";
                break;
            case 6:
                code = "40007";
                break;
            case 7:
                code = "40008";
                break;
        }
        AccountApi.send(code, "");
    }

}

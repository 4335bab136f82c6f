package com.drasanex.proto.message;

/**
 * Server commands ("excute") of the IM protocol and their results. Result codes of the work status:
 * 720 not logged in, 721 failed, 722 parameter error, 723 added, 724 query failed, 725 query result.
 */
public final class Excute {

    private Excute() {
    }

    public enum ExcuteType {
        WORK_STATUS_ADD, WORK_STATUS_QUERY
    }

    /** A command: its type and its JSON parameters. */
    public static class ExcuteMessage {
        private ExcuteType type;
        private String params;

        public ExcuteType getType() { return type; }
        public void setType(ExcuteType type) { this.type = type; }
        public String getParams() { return params; }
        public void setParams(String params) { this.params = params; }
    }

    /** The server's answer to a command. */
    public static class ExcuteResult {
        private ExcuteType type;
        private int code;
        private String result;

        public ExcuteType getType() { return type; }
        public void setType(ExcuteType type) { this.type = type; }
        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public String getResult() { return result; }
        public void setResult(String result) { this.result = result; }
    }
}

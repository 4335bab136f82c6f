/*
 * Models a paged response whose payload holds paging counters and a list of web-app entries. Data
 * is the BaseResponse payload type, and it pairs one PageBean with a List of DataBean. Each
 * DataBean is a flat set of fields with getters and setters, plus a toString that prints all of
 * them. No value is checked or derived anywhere, so every value is exactly what was passed to the
 * setters.
 */
package com.soltenia.drasanex.drasanex.model.result;

import com.soltenia.drasanex.commons.base.BaseResponse;

import java.util.List;

public class GetWorkCenterInfo extends BaseResponse<GetWorkCenterInfo.Data> {
    /**
     * The payload carried by the response. Being static, it can be created without an outer
     * instance, and being final, it cannot be subclassed.
     */
    public static final class Data {

        /**
         * Stays null until setPage is called, so a caller reading getPage().getTotal() has to
         * handle a missing page.
         */
        private PageBean page;
        /**
         * Null until set, which is different from an empty list. setData stores the caller's list
         * reference as given, so later changes to that list show up here.
         */
        private List<DataBean> data;

        public PageBean getPage ( ) {
            return page;
        }

        public void setPage ( PageBean page ) {
            this.page = page;
        }

        public List<DataBean> getData ( ) {
            return data;
        }

        public void setData ( List<DataBean> data ) {
            this.data = data;
        }

        /**
         * Plain int paging values with nothing tying total to pageSize, so the caller derives any
         * page count. For example, total 23 and pageSize 10 give (23 + 10 - 1) / 10 = 3 pages.
         */
        public static class PageBean {

            /**
             * Whether counting starts at 0 or 1 is not fixed by this class.
             */
            private int pageIndex;
            private int pageSize;
            private int total;

            public int getPageIndex ( ) {
                return pageIndex;
            }

            public void setPageIndex ( int pageIndex ) {
                this.pageIndex = pageIndex;
            }

            public int getPageSize ( ) {
                return pageSize;
            }

            public void setPageSize ( int pageSize ) {
                this.pageSize = pageSize;
            }

            public int getTotal ( ) {
                return total;
            }

            public void setTotal ( int total ) {
                this.total = total;
            }
        }

        /**
         * One entry of the list, held as independent values with no validation. Int fields read 0
         * and String fields read null until set, so an absent value and an explicit 0 look the
         * same.
         */
        public static class DataBean {

            private int webappId;
            private String webappCode;
            private String webappName;
            private int webappTypeId;
            private String webappUrl;
            private String webappLogo;
            private int webappOrderIndex;
            /**
             * Kept as an int, separate from the boolean isValid below; the two are set
             * independently and nothing keeps them in agreement.
             */
            private int webappValid;
            private int webappFlag;
            /**
             * isBase through hasAttachment are ints rather than booleans, so any int can be
             * stored, not only 0 or 1.
             */
            private int isBase;
            private int isWeb;
            private int hasNavigation;
            private int hasPassword;
            private String tokenSys;
            private int hasAttachment;
            /**
             * Stored apart from hasAttachment; nothing clears attachmentUrl or attachmentVersion
             * when hasAttachment is 0.
             */
            private String attachmentUrl;
            private String attachmentVersion;
            private String typeName;
            private int workType;
            private int typeOrderIndex;
            /**
             * Unlike the int values above, this is a boolean, and its getter is named isIsValid.
             */
            private boolean isValid;
            private String descriptions;
            /**
             * A plain int that this class gives no meaning to.
             */
            private int opFlags;

            public int getWebappId ( ) {
                return webappId;
            }

            public void setWebappId ( int webappId ) {
                this.webappId = webappId;
            }

            public String getWebappCode ( ) {
                return webappCode;
            }

            public void setWebappCode ( String webappCode ) {
                this.webappCode = webappCode;
            }

            public String getWebappName ( ) {
                return webappName;
            }

            public void setWebappName ( String webappName ) {
                this.webappName = webappName;
            }

            public int getWebappTypeId ( ) {
                return webappTypeId;
            }

            public void setWebappTypeId ( int webappTypeId ) {
                this.webappTypeId = webappTypeId;
            }

            public String getWebappUrl ( ) {
                return webappUrl;
            }

            public void setWebappUrl ( String webappUrl ) {
                this.webappUrl = webappUrl;
            }

            public String getWebappLogo ( ) {
                return webappLogo;
            }

            public void setWebappLogo ( String webappLogo ) {
                this.webappLogo = webappLogo;
            }

            public int getWebappOrderIndex ( ) {
                return webappOrderIndex;
            }

            public void setWebappOrderIndex ( int webappOrderIndex ) {
                this.webappOrderIndex = webappOrderIndex;
            }

            public int getWebappValid ( ) {
                return webappValid;
            }

            public void setWebappValid ( int webappValid ) {
                this.webappValid = webappValid;
            }

            public int getWebappFlag ( ) {
                return webappFlag;
            }

            public void setWebappFlag ( int webappFlag ) {
                this.webappFlag = webappFlag;
            }

            public int getIsBase ( ) {
                return isBase;
            }

            public void setIsBase ( int isBase ) {
                this.isBase = isBase;
            }

            public int getIsWeb ( ) {
                return isWeb;
            }

            public void setIsWeb ( int isWeb ) {
                this.isWeb = isWeb;
            }

            public int getHasNavigation ( ) {
                return hasNavigation;
            }

            public void setHasNavigation ( int hasNavigation ) {
                this.hasNavigation = hasNavigation;
            }

            public int getHasPassword ( ) {
                return hasPassword;
            }

            public void setHasPassword ( int hasPassword ) {
                this.hasPassword = hasPassword;
            }

            public String getTokenSys ( ) {
                return tokenSys;
            }

            public void setTokenSys ( String tokenSys ) {
                this.tokenSys = tokenSys;
            }

            public int getHasAttachment ( ) {
                return hasAttachment;
            }

            public void setHasAttachment ( int hasAttachment ) {
                this.hasAttachment = hasAttachment;
            }

            public String getAttachmentUrl ( ) {
                return attachmentUrl;
            }

            public void setAttachmentUrl ( String attachmentUrl ) {
                this.attachmentUrl = attachmentUrl;
            }

            public String getAttachmentVersion ( ) {
                return attachmentVersion;
            }

            public void setAttachmentVersion ( String attachmentVersion ) {
                this.attachmentVersion = attachmentVersion;
            }

            public String getTypeName ( ) {
                return typeName;
            }

            public void setTypeName ( String typeName ) {
                this.typeName = typeName;
            }

            public int getWorkType ( ) {
                return workType;
            }

            public void setWorkType ( int workType ) {
                this.workType = workType;
            }

            public int getTypeOrderIndex ( ) {
                return typeOrderIndex;
            }

            public void setTypeOrderIndex ( int typeOrderIndex ) {
                this.typeOrderIndex = typeOrderIndex;
            }

            /**
             * The getter puts an is prefix in front of the field's own is prefix, so it reads
             * isIsValid rather than getIsValid.
             */
            public boolean isIsValid ( ) {
                return isValid;
            }

            public void setIsValid ( boolean isValid ) {
                this.isValid = isValid;
            }

            public String getDescriptions ( ) {
                return descriptions;
            }

            public void setDescriptions ( String descriptions ) {
                this.descriptions = descriptions;
            }

            public int getOpFlags ( ) {
                return opFlags;
            }

            /**
             * The only setter with a final parameter, which only stops the body from reassigning
             * it; otherwise it behaves like the other setters.
             */
            public void setOpFlags(final int opFlags) {
                this.opFlags = opFlags;
            }

            /**
             * Builds a one-line dump of every field in declaration order. String values are
             * wrapped in single quotes and print as 'null' when unset, for example
             * webappName='null'.
             */
            @Override
            public String toString ( ) {
                // The leading label is a fixed literal and is not taken from the class name, so
                // renaming the class leaves the output unchanged.
                return "DeptFriendBean{" +
                        "webappId=" + webappId +
                        ", webappCode='" + webappCode + '\'' +
                        ", webappName='" + webappName + '\'' +
                        ", webappTypeId=" + webappTypeId +
                        ", webappUrl='" + webappUrl + '\'' +
                        ", webappLogo='" + webappLogo + '\'' +
                        ", webappOrderIndex=" + webappOrderIndex +
                        ", webappValid=" + webappValid +
                        ", webappFlag=" + webappFlag +
                        ", isBase=" + isBase +
                        ", isWeb=" + isWeb +
                        ", hasNavigation=" + hasNavigation +
                        ", hasPassword=" + hasPassword +
                        ", tokenSys='" + tokenSys + '\'' +
                        ", hasAttachment=" + hasAttachment +
                        ", attachmentUrl='" + attachmentUrl + '\'' +
                        ", attachmentVersion='" + attachmentVersion + '\'' +
                        ", typeName='" + typeName + '\'' +
                        ", workType=" + workType +
                        ", typeOrderIndex=" + typeOrderIndex +
                        ", isValid=" + isValid +
                        ", descriptions='" + descriptions + '\'' +
                        ", opFlags=" + opFlags +
                        '}';
            }
        }
    }
}

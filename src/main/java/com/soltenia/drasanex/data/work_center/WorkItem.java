/*
 * Serializable bean describing one work item, with 24 private fields of ints, strings and one
 * boolean, each reached through a plain getter and setter. WorkItemRepository keeps lists of these
 * in memory and persists them through SPDataRepository. No field is validated or derived from
 * another; each holds exactly what was last set or deserialized, so an unset int reads 0, an unset
 * string reads null and isValid reads false. toString prints all 24 instance fields in declaration
 * order.
 */
package com.soltenia.drasanex.data.work_center;

import java.io.Serializable;

public class WorkItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from computing one out of the class shape.
     * Changing it makes earlier serialized instances fail to read back with InvalidClassException,
     * while adding or removing fields under the same value still lets old data load with defaults.
     */
    private static final long serialVersionUID = -7899118963718781964L;
    private int webappId;
    private String webappCode;
    private String webappName;
    private int webappTypeId;
    private String webappUrl;
    private String webappLogo;
    private int webappOrderIndex;
    /**
     * webappValid is an int held apart from the boolean isValid declared further down, and nothing
     * here keeps the two in step.
     */
    private int webappValid;
    private int webappFlag;
    /**
     * isBase, isWeb, hasNavigation and hasPassword are ints rather than booleans, so when a value
     * is absent they default to 0 and any other integer is stored unchanged.
     */
    private int isBase;
    private int isWeb;
    private int hasNavigation;
    private int hasPassword;
    private String tokenSys;
    /**
     * hasAttachment is an int flag stored independently of attachmentUrl and attachmentVersion;
     * setting one does not touch the others.
     */
    private int hasAttachment;
    private String attachmentUrl;
    private String attachmentVersion;
    private String typeName;
    private int workType;
    private int typeOrderIndex;
    /**
     * isValid is the only boolean field, and its default is false.
     */
    private boolean isValid;
    private String descriptions;
    /**
     * opFlags is a plain int with no masking or checks applied anywhere in this class.
     */
    private int opFlags;
    private String webappLogPrefix;

    public int getWebappId() {
        return webappId;
    }

    /**
     * Like every setter here, it stores the value as given with no range or null check; a null
     * string later prints as 'null' in toString.
     */
    public void setWebappId(int webappId) {
        this.webappId = webappId;
    }

    public String getWebappCode() {
        return webappCode;
    }

    public void setWebappCode(String webappCode) {
        this.webappCode = webappCode;
    }

    public String getWebappName() {
        return webappName;
    }

    public void setWebappName(String webappName) {
        this.webappName = webappName;
    }

    public int getWebappTypeId() {
        return webappTypeId;
    }

    public void setWebappTypeId(int webappTypeId) {
        this.webappTypeId = webappTypeId;
    }

    public String getWebappUrl() {
        return webappUrl;
    }

    public void setWebappUrl(String webappUrl) {
        this.webappUrl = webappUrl;
    }

    public String getWebappLogo() {
        return webappLogo;
    }

    public void setWebappLogo(String webappLogo) {
        this.webappLogo = webappLogo;
    }

    public int getWebappOrderIndex() {
        return webappOrderIndex;
    }

    public void setWebappOrderIndex(int webappOrderIndex) {
        this.webappOrderIndex = webappOrderIndex;
    }

    public int getWebappValid() {
        return webappValid;
    }

    public void setWebappValid(int webappValid) {
        this.webappValid = webappValid;
    }

    public int getWebappFlag() {
        return webappFlag;
    }

    public void setWebappFlag(int webappFlag) {
        this.webappFlag = webappFlag;
    }

    public int getIsBase() {
        return isBase;
    }

    public void setIsBase(int isBase) {
        this.isBase = isBase;
    }

    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    public int getHasNavigation() {
        return hasNavigation;
    }

    public void setHasNavigation(int hasNavigation) {
        this.hasNavigation = hasNavigation;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getTokenSys() {
        return tokenSys;
    }

    public void setTokenSys(String tokenSys) {
        this.tokenSys = tokenSys;
    }

    public int getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentVersion() {
        return attachmentVersion;
    }

    public void setAttachmentVersion(String attachmentVersion) {
        this.attachmentVersion = attachmentVersion;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getTypeOrderIndex() {
        return typeOrderIndex;
    }

    public void setTypeOrderIndex(int typeOrderIndex) {
        this.typeOrderIndex = typeOrderIndex;
    }

    /**
     * The getter is named isIsValid after the field isValid, so JavaBeans introspection sees a
     * boolean property called isValid, and the setter setIsValid matches it.
     */
    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public int getOpFlags() {
        return opFlags;
    }

    public void setOpFlags(int opFlags) {
        this.opFlags = opFlags;
    }

    public String getWebappLogPrefix() {
        return webappLogPrefix;
    }

    public void setWebappLogPrefix(String webappLogPrefix) {
        this.webappLogPrefix = webappLogPrefix;
    }

    /**
     * String fields are wrapped in single quotes and ints and the boolean print bare. A freshly
     * built WorkItem therefore prints webappId=0, webappCode='null', and so on through
     * isValid=false.
     */
    @Override
    public String toString() {
        return "WorkItem{" +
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
                ", webappLogPrefix='" + webappLogPrefix + '\'' +
                '}';
    }
}

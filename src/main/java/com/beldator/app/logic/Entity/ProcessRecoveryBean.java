/*
 * Holds the state of one step in an inspection flow as a plain data object. It carries the step's
 * id and level, who is inspected, flags that decide which action buttons and reply or photo areas
 * to show, the submit time, several groups of attachment lists and the replies to the step. Each
 * property is a private field with a getter and setter and no logic of its own, and the nested
 * ReplyDataListBean describes one reply.
 */
package com.beldator.app.logic.Entity;

import java.util.List;

public class ProcessRecoveryBean {
    private String InspectionStepId;//巡检流程批次表Id
    /**
     * Defaults to 0 until setLevelStep is called, so 0 cannot be told apart from an unset level
     * here.
     */
    private int LevelStep;//流程层级
    private String ActualInspectedAccount;//被巡检人
    /**
     * All the boolean flags start as false, so a freshly built object reports every button and
     * area as hidden until they are set.
     */
    private boolean IsSubmitBtnShow;//是否显示暂存和提交按钮
    private boolean IsRevokeBtnShow;//是否显示撤销按钮
    private boolean IsReturnBtnShow;//是否显示返回按钮
    private boolean IsConfirmBtnShow;//是否显示确认按钮
    private boolean IsActivationBtnShow;//是否显示发起巡检按钮
    private boolean IsTransfromBtnShow;//是否显示协助按钮
    private boolean IsDoReply;//是否显示回复按钮
    private boolean IsShowReply;//是否显示回复
    /**
     * Photo flags with no note of their own; like the others they default to false.
     */
    private boolean IsTakePhoto;
    private boolean IsShowPhoto;
    private boolean IsOwnerInvolved;//巡检人是否是本人
    /**
     * Kept as the raw String it is given; no date parsing or format check happens in this class.
     */
    private String SubmitTime;//提交时间
    /**
     * Step-level attachments: descriptions, high-definition URLs and URLs are held in three
     * separate lists, and nothing here keeps them the same length or in matching order.
     */
    private List<String> StepAttachmentDescList;
    private List<String> StepAttachmentUrlHDList;
    private List<String> StepAttachmentUrlList;
    private String AttachmentImgNo;   //无图图片路径编码
    /**
     * Three numbered groups of description, URL and HD URL lists follow the same pattern as the
     * step-level set; each list is null until its setter runs.
     */
    private List<String> AttachmentDescList1;//附件描述
    private List<String> AttachmentUrlList1;//对应ID实际存储的URL
    private List<String> AttachmentUrlHDList1;//对应ID实际存储的URL
    private List<String> AttachmentDescList2;//附件描述
    private List<String> AttachmentUrlList2;//对应ID实际存储的URL
    private List<String> AttachmentUrlHDList2;//对应ID实际存储的URL
    private List<String> AttachmentDescList3;//附件描述
    private List<String> AttachmentUrlList3;//对应ID实际存储的URL
    private List<String> AttachmentUrlHDList3;//对应ID实际存储的URL
    private String ReplyContext;//回复内容
    /**
     * Replies to this step, each a ReplyDataListBean; null rather than empty until set.
     */
    private List<ReplyDataListBean> ReplyDataList;

    /**
     * Getters return the stored list itself and setters store the caller's list, so changes made
     * through either reference are seen by both sides.
     */
    public List<String> getAttachmentUrlList1() {
        return AttachmentUrlList1;
    }

    public void setAttachmentUrlList1(List<String> attachmentUrlList1) {
        AttachmentUrlList1 = attachmentUrlList1;
    }

    public List<String> getAttachmentUrlHDList1() {
        return AttachmentUrlHDList1;
    }

    public void setAttachmentUrlHDList1(List<String> attachmentUrlHDList1) {
        AttachmentUrlHDList1 = attachmentUrlHDList1;
    }

    public List<String> getAttachmentDescList1() {
        return AttachmentDescList1;
    }

    public void setAttachmentDescList1(List<String> attachmentDescList1) {
        AttachmentDescList1 = attachmentDescList1;
    }

    public List<String> getAttachmentUrlList2() {
        return AttachmentUrlList2;
    }

    public void setAttachmentUrlList2(List<String> attachmentUrlList2) {
        AttachmentUrlList2 = attachmentUrlList2;
    }

    public List<String> getAttachmentUrlHDList2() {
        return AttachmentUrlHDList2;
    }

    public void setAttachmentUrlHDList2(List<String> attachmentUrlHDList2) {
        AttachmentUrlHDList2 = attachmentUrlHDList2;
    }

    public List<String> getAttachmentDescList2() {
        return AttachmentDescList2;
    }

    public void setAttachmentDescList2(List<String> attachmentDescList2) {
        AttachmentDescList2 = attachmentDescList2;
    }

    public List<String> getAttachmentUrlList3() {
        return AttachmentUrlList3;
    }

    public void setAttachmentUrlList3(List<String> attachmentUrlList3) {
        AttachmentUrlList3 = attachmentUrlList3;
    }

    public List<String> getAttachmentUrlHDList3() {
        return AttachmentUrlHDList3;
    }

    public void setAttachmentUrlHDList3(List<String> attachmentUrlHDList3) {
        AttachmentUrlHDList3 = attachmentUrlHDList3;
    }

    public List<String> getAttachmentDescList3() {
        return AttachmentDescList3;
    }

    public void setAttachmentDescList3(List<String> attachmentDescList3) {
        AttachmentDescList3 = attachmentDescList3;
    }

    public String getAttachmentImgNo() {
        return AttachmentImgNo;
    }

    public void setAttachmentImgNo(String attachmentImgNo) {
        AttachmentImgNo = attachmentImgNo;
    }

    public String getReplyContext() {
        return ReplyContext;
    }

    public void setReplyContext(String replyContext) {
        ReplyContext = replyContext;
    }

    public String getActualInspectedAccount() {
        return ActualInspectedAccount;
    }

    public void setActualInspectedAccount(String actualInspectedAccount) {
        ActualInspectedAccount = actualInspectedAccount;
    }

    public int getLevelStep() {
        return LevelStep;
    }

    public void setLevelStep(int levelStep) {
        LevelStep = levelStep;
    }

    /**
     * These boolean accessors are named isIsX and setIsX, unlike the isX and setX pairs further
     * down. A tool that maps JavaBean getters would therefore see property names such as
     * isRevokeBtnShow here but takePhoto below, while a mapper that reads fields directly uses the
     * capitalised field names as they stand.
     */
    public boolean isIsRevokeBtnShow() {
        return IsRevokeBtnShow;
    }

    /**
     * Each setter stores its argument unchanged, with no validation and no change notification.
     */
    public void setIsRevokeBtnShow(boolean IsRevokeBtnShow) {
        this.IsRevokeBtnShow = IsRevokeBtnShow;
    }

    public boolean isIsActivationBtnShow() {
        return IsActivationBtnShow;
    }

    public void setIsActivationBtnShow(boolean isActivationBtnShow) {
        IsActivationBtnShow = isActivationBtnShow;
    }

    public boolean isIsSubmitBtnShow() {
        return IsSubmitBtnShow;
    }

    public void setIsSubmitBtnShow(boolean IsSubmitBtnShow) {
        this.IsSubmitBtnShow = IsSubmitBtnShow;
    }

    public boolean isIsConfirmBtnShow() {
        return IsConfirmBtnShow;
    }

    public void setIsConfirmBtnShow(boolean IsConfirmBtnShow) {
        this.IsConfirmBtnShow = IsConfirmBtnShow;
    }

    public boolean isIsReturnBtnShow() {
        return IsReturnBtnShow;
    }

    public void setIsReturnBtnShow(boolean IsReturnBtnShow) {
        this.IsReturnBtnShow = IsReturnBtnShow;
    }

    public List<String> getStepAttachmentUrlList() {
        return StepAttachmentUrlList;
    }

    public void setStepAttachmentUrlList(List<String> stepAttachmentUrlList) {
        StepAttachmentUrlList = stepAttachmentUrlList;
    }

    public List<String> getStepAttachmentUrlHDList() {
        return StepAttachmentUrlHDList;
    }

    public void setStepAttachmentUrlHDList(List<String> stepAttachmentUrlHDList) {
        StepAttachmentUrlHDList = stepAttachmentUrlHDList;
    }

    public List<String> getStepAttachmentDescList() {
        return StepAttachmentDescList;
    }

    public void setStepAttachmentDescList(List<String> stepAttachmentDescList) {
        StepAttachmentDescList = stepAttachmentDescList;
    }

    /**
     * From here the boolean pairs drop the Is prefix from the accessor name although the field
     * keeps it; for example isTakePhoto reads IsTakePhoto.
     */
    public boolean isTakePhoto() {
        return IsTakePhoto;
    }

    public void setTakePhoto(boolean takePhoto) {
        IsTakePhoto = takePhoto;
    }

    public boolean isShowPhoto() {
        return IsShowPhoto;
    }

    public void setShowPhoto(boolean showPhoto) {
        IsShowPhoto = showPhoto;
    }

    public boolean isDoReply() {
        return IsDoReply;
    }

    public void setDoReply(boolean doReply) {
        IsDoReply = doReply;
    }

    public boolean isShowReply() {
        return IsShowReply;
    }

    public void setShowReply(boolean showReply) {
        IsShowReply = showReply;
    }

    public String getInspectionStepId() {
        return InspectionStepId;
    }

    public void setInspectionStepId(String inspectionStepId) {
        this.InspectionStepId = inspectionStepId;
    }

    public boolean isOwnerInvolved() {
        return IsOwnerInvolved;
    }

    public void setOwnerInvolved(boolean ownerInvolved) {
        IsOwnerInvolved = ownerInvolved;
    }

    public List<ReplyDataListBean> getReplyDataList() {
        return ReplyDataList;
    }

    public void setReplyDataList(List<ReplyDataListBean> replyDataList) {
        ReplyDataList = replyDataList;
    }

    /**
     * Static nested class, so a reply object can be created without an outer ProcessRecoveryBean;
     * it has its own ReplyContext, separate from the outer one.
     */
    public static class ReplyDataListBean {
        private String ReplyID;//回复编码
        private String ReplyContext;//回复内容
        private String ReplyType;//续上主键ID
        private String UserAccount;//用户
        /**
         * Creation and update times are stored as plain Strings with no parsing.
         */
        private String CreateTime;
        private String UpdateTime;
        /**
         * False by default; its accessors keep the isIsDelete and setIsDelete form.
         */
        private boolean IsDelete;

        public String getReplyID() {
            return ReplyID;
        }

        public void setReplyID(String replyID) {
            ReplyID = replyID;
        }

        public String getReplyContext() {
            return ReplyContext;
        }

        public void setReplyContext(String replyContext) {
            ReplyContext = replyContext;
        }

        public String getReplyType() {
            return ReplyType;
        }

        public void setReplyType(String replyType) {
            ReplyType = replyType;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String userAccount) {
            UserAccount = userAccount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean isDelete) {
            IsDelete = isDelete;
        }
    }

    /**
     * The accessors for SubmitTime and the Transfrom flag sit after the nested class; the flag
     * uses the isX and setX form.
     */
    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public boolean isTransfromBtnShow() {
        return IsTransfromBtnShow;
    }

    public void setTransfromBtnShow(boolean transfromBtnShow) {
        IsTransfromBtnShow = transfromBtnShow;
    }
}

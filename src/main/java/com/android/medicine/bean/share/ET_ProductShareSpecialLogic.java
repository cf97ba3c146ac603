/*
 * Share event that carries a product appendId on top of the task id and channel id held by
 * ET_ShareSpecialLogic.
 */
package com.android.medicine.bean.share;

public class ET_ProductShareSpecialLogic extends ET_ShareSpecialLogic {


    /***商品Id**/
    private String appendId;

    public String getAppendId() {
        return appendId;
    }

    public void setAppendId(String appendId) {
        this.appendId = appendId;
    }

    /**
     * Passes taskId and channelId to the parent constructor before it stores appendId.
     */
    public ET_ProductShareSpecialLogic(int taskId, int channelId, String appendId) {
        super(taskId,channelId);
        this.appendId = appendId;
    }

}

/*
 * Request parameters for deleting a reply: token, reply id, replier id and circle id.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_DelReply extends HttpParamsModel {


    /**
     * token : asdf
     * replyID : 456
     * replyerID : 125
     * teamID : 22
     */

    public String token;
    public String replyID;
    public String replyerID;
    public String teamID;

    /**
     * All four arguments are strings in field order, so swapped ids compile without error.
     */
    public HM_DelReply(String token, String replyID, String replyerID, String teamID) {
        this.token = token;
        this.replyID = replyID;
        this.replyerID = replyerID;
        this.teamID = teamID;
    }
}

/*
 * Holds one page of review items returned by the list request, together with a total count; the
 * list screen reads only the items, through getList.
 */
package com.evtetia.chatmodel.ui.message_review;

import com.evtetia.chatmodel.bean.MessageReviewItem;

import java.util.List;

public class MessageReviewItemRelulst {

    private int total;
    private List<MessageReviewItem> list;


    public MessageReviewItemRelulst(){}

    public MessageReviewItemRelulst(int total, List<MessageReviewItem> list){
        this.total = total;
        this.list = list;
    }


    public int getTotal() {
        return total;
    }

    /**
     * The setters return this so calls can be chained, for example new
     * MessageReviewItemRelulst().setTotal(5).setList(items).
     */
    public MessageReviewItemRelulst setTotal(int total) {
        this.total = total;
        return this;
    }

    public List<MessageReviewItem> getList() {
        return list;
    }

    public MessageReviewItemRelulst setList(List<MessageReviewItem> list) {
        this.list = list;
        return this;
    }


}

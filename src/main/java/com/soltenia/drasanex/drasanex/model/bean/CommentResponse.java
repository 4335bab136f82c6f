/*
 * Holds one CommentBean behind a getter and setter; null until set.
 */
package com.soltenia.drasanex.drasanex.model.bean;

public class CommentResponse {
    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }
}

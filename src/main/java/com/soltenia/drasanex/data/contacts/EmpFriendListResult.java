/*
 * Response type whose payload is a nested Data object holding the EmpFriend list, so the list sits
 * one level below the BaseResponse payload.
 */
package com.soltenia.drasanex.data.contacts;

import com.soltenia.drasanex.commons.base.BaseResponse;

import java.util.List;

public class EmpFriendListResult extends BaseResponse<EmpFriendListResult.Data> {



    public static final class Data {

        private List<EmpFriend> data;

        public List<EmpFriend> getData() {
            return data;
        }

        public void setData(List<EmpFriend> data) {
            this.data = data;
        }
    }
}

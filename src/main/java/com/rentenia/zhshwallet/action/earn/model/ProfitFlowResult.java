package com.rentenia.zhshwallet.action.earn.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

public class ProfitFlowResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<ProfitBean> profitList;

        public List<ProfitBean> getProfitList() {
            return profitList;
        }

        public void setProfitList(List<ProfitBean> profitList) {
            this.profitList = profitList;
        }

        /**
         * One profit entry. Amount and time are kept as received, so parse amount before
         * totalling, since adding strings concatenates them.
         */
        public static class ProfitBean {
            private String amount;
            private String time;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}

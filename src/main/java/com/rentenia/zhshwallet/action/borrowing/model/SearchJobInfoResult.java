package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Response model for saved job information, covering income, company, store, industry, career and
 * photo fields.
 */
public class SearchJobInfoResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * incomeValue and incomeLabel come as a pair, like the value and label of a dictionary
         * entry. Keep them in step when either one changes.
         */
        private String incomeValue;
        private String incomeLabel;
        private String jobId;
        private String jobName;
        private String companyName;
        /**
         * Area fields come in pairs of display text and code. Set both together, or the shown area
         * and its code can disagree.
         */
        private String companyArea;
        private String companyAreaCode;
        private String companyAddress;
        private String companyPhone;
        /**
         * The certificate image comes as a URL and an enclosure id, the same pairing
         * CounterPicsBean uses.
         */
        private String certificateEnclosureUrl;
        private String certificateEnclosureId;
        private String certificateNo;
        private String storeArea;
        private String storeAreaCode;
        private String industryId;
        private String industryName;
        /**
         * doorPics reuses CounterPicsBean, so door and counter photos share one type. Either list
         * may be null when absent.
         */
        private List<CounterPicsBean> doorPics;
        private List<CounterPicsBean> counterPics;
        private String careerId;
        private String careerName;
        private String memType;

        public String getIncomeValue() {
            return incomeValue;
        }

        public void setIncomeValue(String incomeValue) {
            this.incomeValue = incomeValue;
        }

        public String getIncomeLabel() {
            return incomeLabel;
        }

        public void setIncomeLabel(String incomeLabel) {
            this.incomeLabel = incomeLabel;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyArea() {
            return companyArea;
        }

        public void setCompanyArea(String companyArea) {
            this.companyArea = companyArea;
        }

        public String getCompanyAreaCode() {
            return companyAreaCode;
        }

        public void setCompanyAreaCode(String companyAreaCode) {
            this.companyAreaCode = companyAreaCode;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCertificateEnclosureUrl() {
            return certificateEnclosureUrl;
        }

        public void setCertificateEnclosureUrl(String certificateEnclosureUrl) {
            this.certificateEnclosureUrl = certificateEnclosureUrl;
        }

        public String getCertificateEnclosureId() {
            return certificateEnclosureId;
        }

        public void setCertificateEnclosureId(String certificateEnclosureId) {
            this.certificateEnclosureId = certificateEnclosureId;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public void setStoreArea(String storeArea) {
            this.storeArea = storeArea;
        }

        public String getStoreAreaCode() {
            return storeAreaCode;
        }

        public void setStoreAreaCode(String storeAreaCode) {
            this.storeAreaCode = storeAreaCode;
        }

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public List<CounterPicsBean> getDoorPics() {
            return doorPics;
        }

        public void setDoorPics(List<CounterPicsBean> doorPics) {
            this.doorPics = doorPics;
        }

        public List<CounterPicsBean> getCounterPics() {
            return counterPics;
        }

        public void setCounterPics(List<CounterPicsBean> counterPics) {
            this.counterPics = counterPics;
        }

        public String getCareerId() {
            return careerId;
        }

        public void setCareerId(String careerId) {
            this.careerId = careerId;
        }

        public String getCareerName() {
            return careerName;
        }

        public void setCareerName(String careerName) {
            this.careerName = careerName;
        }

        public String getMemType() {
            return memType;
        }

        public void setMemType(String memType) {
            this.memType = memType;
        }

        /**
         * Photo entry holding a URL and its enclosure id.
         */
        public static class CounterPicsBean {
            private String url;
            private String enclosureId;

            /**
             * Declared explicitly because adding the two-argument constructor would otherwise
             * remove the no-argument one.
             */
            public CounterPicsBean() {
            }

            /**
             * Neither argument is checked, so nulls are stored as given.
             */
            public CounterPicsBean(String url, String enclosureId) {
                this.url = url;
                this.enclosureId = enclosureId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getEnclosureId() {
                return enclosureId;
            }

            public void setEnclosureId(String enclosureId) {
                this.enclosureId = enclosureId;
            }
        }
    }
}

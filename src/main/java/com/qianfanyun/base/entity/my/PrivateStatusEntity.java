/*
 * The static nested Data class keeps the agreement text, its link and an int delete_user_mobile,
 * each read and written unchanged. Neither class implements Serializable, so Java serialization of
 * a Data instance throws NotSerializableException.
 */
package com.qianfanyun.base.entity.my;

/**
 * The user's privacy status, with the account-deletion agreement.
 */
public class PrivateStatusEntity {

    public static class Data {
        private String delete_user_agreement;
        private String delete_user_agreement_link;
        /**
         * An int that defaults to 0 when unset.
         */
        private int delete_user_mobile;

        public String getDelete_user_agreement() {
            return delete_user_agreement;
        }

        public void setDelete_user_agreement(String delete_user_agreement) {
            this.delete_user_agreement = delete_user_agreement;
        }

        public String getDelete_user_agreement_link() {
            return delete_user_agreement_link;
        }

        public void setDelete_user_agreement_link(String delete_user_agreement_link) {
            this.delete_user_agreement_link = delete_user_agreement_link;
        }

        public int getDelete_user_mobile() {
            return delete_user_mobile;
        }

        public void setDelete_user_mobile(int delete_user_mobile) {
            this.delete_user_mobile = delete_user_mobile;
        }
    }
}

/*
 * The user information arrives as BaseEntity's data: a single UserInformationEntity with gender,
 * birthday, level and level name.
 */
package com.pelmevex.app135356.entity.my;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;

public class ResultUserInformationEntity extends BaseEntity<ResultUserInformationEntity.UserInformationEntity> {

    /**
     * Serializable, so it can be put in an Intent or Bundle as it stands.
     */
    public static class UserInformationEntity implements Serializable {
        /**
         * An int code, 0 until set.
         */
        private int gender;
        private String birthday;
        /**
         * level is text beside the readable level_name; neither is parsed or checked here.
         */
        private String level;
        private String level_name;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}

/*
 * Collects the fields of a profile edit: photos and ids of photos to delete, name and avatar
 * choices, personal details, want_ preferences, a declaration, a remark, an audio clip and tags.
 * It is a mutable Serializable bean whose setters validate nothing. Only photos starts non-null,
 * as an empty list; every other reference is null, every number zero and basicModify false until
 * set.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditInfoEntity implements Serializable {
    /**
     * Starts as an empty ArrayList so callers can add to getPhotos() at once; setPhotos replaces
     * the list outright, and passing null brings back the null case.
     */
    private List<PhotoInfoEntity> photos = new ArrayList<>();
    /**
     * A single string kept apart from photos; removing an entry from the photos list does not fill
     * it in.
     */
    private String photo_del_ids;
    private String nickname;
    private String meet_avatar;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are kept as given.
     */
    private int sync_avatar;
    private int gender;
    /**
     * A double with no date type or unit fixed here; 0.0 until set.
     */
    private double birthday;
    private String habitation;
    /**
     * Height, weight and the int fields that follow through privacy_status have no range checks,
     * so negatives or unknown codes are stored unchanged.
     */
    private int height;
    private int weight;
    private int education;
    private int job;
    private int income;
    private int house;
    private int car;
    private int marital_status;
    private int privacy_status;
    /**
     * The only boolean field; nothing in this class derives it from the other fields.
     */
    private boolean basicModify;
    /**
     * The want_ ints are independent of gender, height and income; each stays 0 until set.
     */
    private int want_gender;
    private int want_age;
    private int want_height;
    private int want_income;
    private String declaration;
    private String remark;
    /**
     * null until set; its own status and is_delete ints travel with it.
     */
    private AudioInfoEntity audio;
    /**
     * TagsData has no import, so it resolves to this package; the list is null until set, unlike
     * photos.
     */
    private List<TagsData> tags;

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfoEntity> photos) {
        this.photos = photos;
    }

    public String getPhoto_del_ids() {
        return photo_del_ids;
    }

    public void setPhoto_del_ids(String photo_del_ids) {
        this.photo_del_ids = photo_del_ids;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMeet_avatar() {
        return meet_avatar;
    }

    public void setMeet_avatar(String meet_avatar) {
        this.meet_avatar = meet_avatar;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public double getBirthday() {
        return birthday;
    }

    public void setBirthday(double birthday) {
        this.birthday = birthday;
    }

    public String getHabitation() {
        return habitation;
    }

    public void setHabitation(String habitation) {
        this.habitation = habitation;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public int getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(int privacy_status) {
        this.privacy_status = privacy_status;
    }

    public boolean isBasicModify() {
        return basicModify;
    }

    public void setBasicModify(boolean basicModify) {
        this.basicModify = basicModify;
    }

    public int getWant_gender() {
        return want_gender;
    }

    public void setWant_gender(int want_gender) {
        this.want_gender = want_gender;
    }

    public int getWant_age() {
        return want_age;
    }

    public void setWant_age(int want_age) {
        this.want_age = want_age;
    }

    public int getWant_height() {
        return want_height;
    }

    public void setWant_height(int want_height) {
        this.want_height = want_height;
    }

    public int getWant_income() {
        return want_income;
    }

    public void setWant_income(int want_income) {
        this.want_income = want_income;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }
}

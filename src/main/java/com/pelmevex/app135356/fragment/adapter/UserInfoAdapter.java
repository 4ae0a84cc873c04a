/*
 * List adapter with a single row showing one user's gender, birthday and level, read from the
 * entity given to the constructor. getView inflates a new row on every call instead of reusing
 * convertView. getItem returns null, so the data reaches callers only through the built view.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.my.ResultUserInformationEntity;
import com.wangjing.utilslibrary.StringUtils;

public class UserInfoAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ResultUserInformationEntity.UserInformationEntity userInfo;

    public UserInfoAdapter(Context context, ResultUserInformationEntity.UserInformationEntity userInfo) {
        this.inflater = LayoutInflater.from(context);
        this.userInfo = userInfo;
    }

    @Override
    public int getCount() {
        // There is exactly one row, whatever the entity holds.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Passing parent with false applies the list's layout params without attaching the
            // row; the list attaches it itself.
            convertView = inflater.inflate(R.layout.item_userinfo_data, parent, false);
            TextView genderText = (TextView) convertView.findViewById(R.id.tv_gender);
            TextView birthDayText = (TextView) convertView.findViewById(R.id.tv_birthday);
            TextView levelText = (TextView) convertView.findViewById(R.id.tv_level);
            // Gender code 1 shows 男 and 2 shows 女; any other value, 0 included, shows 保密.
            if (userInfo.getGender() == 1) {
                genderText.setText("男");
            } else if (userInfo.getGender() == 2) {
                genderText.setText("女");
            } else {
                genderText.setText("保密");
            }
            String birthDay = userInfo.getBirthday();
            // An empty birthday shows 保密 rather than a blank field.
            birthDayText.setText(StringUtils.isEmpty(birthDay) ? "保密" : birthDay);
            String levelName1 = userInfo.getLevel();
            String levelName2 = userInfo.getLevel_name();

            // Level and level name are joined by one space, and an empty part becomes nothing. For
            // example, level "5" with name "新手" gives "5 新手", and both empty gives a single space.
            levelText.setText((StringUtils.isEmpty(levelName1) ? "" : levelName1)
                    + " " + (StringUtils.isEmpty(levelName2) ? "" : levelName2));
            return convertView;
        } catch (Exception e) {
            // Any exception while building the row is wrapped in a RuntimeException, so it still
            // reaches the caller rather than being swallowed.
            throw new RuntimeException(e);
        }
    }
}

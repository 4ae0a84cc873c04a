package com.pelmevex.app135356.classify.entity;

import java.util.ArrayList;
import java.util.List;

/** The actions of the classify publish form's fields and buttons. */
public interface OnClassifyItemClickListener {
    void onSelect(String title, List<String> optionsList, ArrayList<String> selectData, String multi, int position, int selectType);

    void onTimeSelect(int timeType, String time);

    void onSticky(int stickType);

    void onPublish();

    void onCountryCode(int selectType);

    void onSelectAddress(int position);
}

package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.Chat.NewGroupAddressActivity;
import com.pelmevex.app135356.activity.Chat.PickAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

public class ChatTest extends AppTest {

    /** A new group's address: the picked place comes back to the address screen and shows there. */
    @Test
    public void pickedAddressShowsOnNewGroupAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGroupAddressActivity.class).putExtra("groupId", "7");
        Activity addressScreen = AppRunner.start(intent);
        Intent pick = new Intent(addressScreen, PickAddressActivity.class);
        addressScreen.startActivityForResult(pick, 100);

        Address place = new Address(Locale.CHINA);
        place.setFeatureName("人民广场");
        place.setAddressLine(0, "黄浦区人民大道");
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        PickAddressActivity picker = (PickAddressActivity) AppRunner.start(shadowOf(addressScreen).getNextStartedActivity());
        shadowOf(picker.geocoder).setFromLocation(Collections.singletonList(place));
        EditText search = AppRunner.find(picker.getWindow().getDecorView(), EditText.class);
        search.setText("人民广场");
        search.onEditorAction(search.getImeOptions());
        RecyclerView list = AppRunner.find(picker.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("31.23", result.getStringExtra("latitude"));
        shadowOf(addressScreen).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("人民广场", ((TextView) addressScreen.findViewById(R.id.tv_address)).getText().toString());
    }

    /** On Android M and later tapping the address opens no picker. */
    @Test
    public void addressTapOpensNoPickerFromM() {
        Activity addressScreen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewGroupAddressActivity.class));
        addressScreen.findViewById(R.id.tv_address).performClick();
        assertNull(shadowOf(addressScreen).getNextStartedActivity());
    }
}

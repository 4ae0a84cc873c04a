/*
 * Each search empties the list, asks the geocoder for up to ten matches, and turns them into
 * PoisEntity rows on the UI thread, unless a newer search has started since. searchSeq is the
 * shared counter behind that check, and it changes only on the UI thread, inside search. Tapping a
 * row returns the coordinates as strings rather than doubles.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.Chat.adapter.BaiduMapAdapter;
import com.qianfanyun.base.entity.PoisEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an address for a new group: a typed place name is looked up with the platform geocoder,
 * the places found are listed with BaiduMapAdapter, and the tapped one goes back to the caller as
 * the "name", "latitude" and "longitude" extras.
 */
public class PickAddressActivity extends AppCompatActivity {

    public Geocoder geocoder;
    private BaiduMapAdapter adapter;
    /**
     * Counts searches; a result is shown only if its number is still the latest.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(this);
        setTitle("选择地址");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText searchView = new EditText(this);
        searchView.setSingleLine(true);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action runs the search, whatever its actionId, and returning true consumes
        // it.
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        root.addView(searchView);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaiduMapAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(pos -> {
            // Reads the row straight from the adapter's pois list, so pos must be a valid index
            // into it.
            PoisEntity poi = adapter.pois.get(pos);
            Intent data = new Intent();
            data.putExtra("name", poi.getName());
            data.putExtra("latitude", String.valueOf(poi.getLatitude()));
            data.putExtra("longitude", String.valueOf(poi.getLongitude()));
            setResult(RESULT_OK, data);
            finish();
        });
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    void search(String text) {
        adapter.clearPois();
        // Captured per call: if search A gets 1 and search B then gets 2, A's late result sees 1
        // != 2 and is dropped.
        int seq = ++searchSeq;
        // The listener form of getFromLocationName returns at once; its callback moves to the UI
        // thread before touching the adapter.
        geocoder.getFromLocationName(text, 10, addresses -> runOnUiThread(() -> {
            if (seq == searchSeq) {
                showPois(text, addresses);
            }
        }));
    }

    private void showPois(String text, List<Address> addresses) {
        List<PoisEntity> pois = new ArrayList<>();
        for (Address address : addresses) {
            PoisEntity poi = new PoisEntity();
            // A missing feature name falls back to the typed text; an address with no lines (max
            // index -1) gets an empty addr.
            poi.setName(address.getFeatureName() != null ? address.getFeatureName() : text);
            poi.setAddr(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
            poi.setLatitude(address.getLatitude());
            poi.setLongitude(address.getLongitude());
            pois.add(poi);
        }
        adapter.addPois(pois);
    }
}

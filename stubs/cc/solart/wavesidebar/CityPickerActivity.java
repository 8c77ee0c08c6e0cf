// Stand-in for the city picker cc.solart.wavesidebar.CityPickerActivity (not available here): a list of a
// few cities; tapping one returns it with RESULT_OK, read back by getPickedCity.
package cc.solart.wavesidebar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityPickerActivity extends Activity {

    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "青岛", "济南"};

    static final String EXTRA_CITY = "city";

    /** Starts the picker for a result under requestCode, delivered to the fragment. */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CityPickerActivity.class), requestCode);
    }

    /** The city the picker returned. */
    public static String getPickedCity(Intent data) {
        return data.getStringExtra(EXTRA_CITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CITY, CITIES[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}

/*
 * Builds the launch screen from the database. Each newspaper that getNewsPapers returns is reduced
 * to its name, and those names back a one-line-per-row ArrayAdapter on a ListView that becomes the
 * whole content view.
 */
package telvevo.assameselivetv.assamnews.assamese;

import telvevo.assameselivetv.assamnews.assamese.database.SqliteDatabase;
import telvevo.assameselivetv.assamnews.assamese.models.NewsPaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher activity: opens the database (the first open creates and seeds it) and lists the
 * names of its newspapers.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<String> names = new ArrayList<String>();
        // Only the names are kept, so the rows appear on screen in the order getNewsPapers returns
        // them.
        for (NewsPaper np : new SqliteDatabase(this).getNewsPapers()) {
            names.add(np.getName());
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}

/*
 * Builds a one-column list of one section's lessons, pairing each title from a string array with a
 * read flag kept under "<section>_list_<i>", and hands the rows to a TutorialAdapter that opens
 * the section's reader. A subclass changes only heading, titles, section and reader in its
 * constructor, which runs before onCreate, so the same steps serve another section.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

/**
 * Lists the basic lessons and restores each one's read flag ("basic_list_<i>") from storage.
 * AdvanceTutorialList reuses it with its own section.
 */
public class BasicTutorialList extends AppCompatActivity {

    RecyclerView rec_program;
    String[] title;
    Toolbar program_toolbar;
    Context ctx = this;
    ArrayList<ProgramBean> list = new ArrayList<>();
    DataStorage storage;

    /**
     * Field initialisers run before a subclass constructor body, so values a subclass assigns
     * there replace these defaults by the time onCreate reads them.
     */
    String heading = "Basic Tutorial";
    int titles = R.array.basic_list;
    // Prefix of the stored keys: "<section>_list_<i>" and "<section>_count".
    String section = "basic";
    Class<?> reader = ReadBasicTutorial.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);

        // Must run before the toolbar setup and the data load, since it finds the toolbar and list
        // and loads the titles and storage those later steps use.
        memoryAllocation();
        setSupportActionBar(program_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getDataFromSource();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void getDataFromSource() {
        for (int i = 0; i < title.length; i++) {
            // Index i keys the flag, so reordering the title array moves read marks onto other
            // lessons; a key never written reads as false.
            boolean flag = Boolean.parseBoolean(storage.read(4, section + "_list_" + i).toString());
            list.add(new ProgramBean(title[i], flag));
        }
        rec_program.setLayoutManager(new GridLayoutManager(ctx, 1));
        rec_program.setAdapter(new TutorialAdapter(ctx, list, section, reader));
    }

    private void memoryAllocation() {
        setTitle(heading);
        rec_program = findViewById(R.id.rec_program);
        title = getResources().getStringArray(titles);
        program_toolbar = findViewById(R.id.program_toolbar);
        storage = new DataStorage(ctx, getResources().getString(R.string.filename));
    }
}

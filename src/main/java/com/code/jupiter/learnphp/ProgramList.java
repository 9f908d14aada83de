/*
 * Lists the titles from the program_list string array in one column, each paired with its saved
 * read flag, and hands them to ProgramAdapter. memoryAllocation must run before getDataFromSource,
 * since that method needs title, storage and rec_program to be set. The list is built only in
 * onCreate; the adapter updates the same beans when rows are tapped.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

public class ProgramList extends AppCompatActivity {

    RecyclerView rec_program;
    String[] title;
    Toolbar program_toolbar;
    Context ctx = this;
    ArrayList<ProgramBean> list = new ArrayList<>();
    DataStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getDataFromSource() {
        for (int i = 0; i < title.length; i++) {

            // Index i must match the adapter's position, because both build the key from it;
            // parseBoolean yields false for any text other than "true" in any letter case.
            boolean flag = Boolean.parseBoolean(storage.read(4, "program_list_" + i).toString());
            ProgramBean bean = new ProgramBean(title[i], flag);
            list.add(bean);

        }

        // A span count of 1 gives a single column.
        rec_program.setLayoutManager(new GridLayoutManager(ctx, 1));
        ProgramAdapter adapter = new ProgramAdapter(ctx, list);
        rec_program.setAdapter(adapter);
    }

    private void memoryAllocation() {
        setTitle("PHP Programs");
        rec_program = findViewById(R.id.rec_program);
        title = getResources().getStringArray(R.array.program_list);
        program_toolbar = findViewById(R.id.program_toolbar);
        storage = new DataStorage(ctx, getResources().getString(R.string.filename));
    }
}

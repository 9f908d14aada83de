/*
 * Binds each lesson row to its title and check mark and, on tap, records the first reading of that
 * lesson, then starts the section's reader with the row's title and position.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;

/**
 * ProgramAdapter for a lesson section: the first tap on a lesson marks it read
 * ("<section>_list_<i>") and adds 1 to "<section>_count"; every tap opens the section's reader.
 */
public class TutorialAdapter extends ProgramAdapter {

    String section;
    Class<?> reader;

    public TutorialAdapter(Context ctx, ArrayList<ProgramBean> list, String section, Class<?> reader) {
        super(ctx, list);
        this.section = section;
        this.reader = reader;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramHolder viewHolder, final int i) {
        final ProgramBean bean = list.get(i);
        viewHolder.lst_title.setText(bean.getTitle());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it has been
        // read.
        viewHolder.img_checked.setVisibility(bean.isReaded() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check keeps a second tap from counting again: with no stored count, the
                // first tap reads 0 and writes 1, and later taps on the same row skip the whole
                // block.
                if (!bean.isReaded()) {
                    int count = Integer.parseInt(storage.read(1, section + "_count").toString());
                    storage.write(section + "_count", count + 1);
                    bean.setReaded(true);
                    storage.write(section + "_list_" + i, true);
                }
                // Shows the mark at once, without waiting for the row to be bound again.
                viewHolder.img_checked.setVisibility(View.VISIBLE);
                Intent it = new Intent(ctx, reader);
                it.putExtra("title", bean.getTitle());
                // The reader receives the bind-time index i, the same index used in the flag key.
                it.putExtra("position", i);
                ctx.startActivity(it);
            }
        });
    }
}

/*
 * Builds a two-level list from string resources, with R.array.chapters as the group titles and the
 * page array at the same index in pageArrays as each chapter's rows. The chapters and pages arrays
 * feed both the adapter and the child click handler, so a tapped row's group and child positions
 * index straight into them. The handler passes the chapter title, page title and page index to
 * DetailActivity as extras. The options menu inflates menu_main, and its help item starts
 * HelpActivity.
 */
package com.developer.kotlinapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The start screen: the chapters with their lesson pages. A tapped page opens in DetailActivity.
 */
public class MainActivity extends AppCompatActivity {

    ExpandableListView expandableListView;
    String[] chapters;
    String[][] pages;
    int[] pageArrays = {R.array.chapter1, R.array.chapter2, R.array.chapter3, R.array.chapter4,
            R.array.chapter5, R.array.chapter6, R.array.chapter7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        chapters = getResources().getStringArray(R.array.chapters);
        // Kept as a field so the click listener can map a tapped position back to its page title
        // after onCreate returns.
        pages = new String[chapters.length][];
        List<Map<String, String>> groupData = new ArrayList<>();
        List<List<Map<String, String>>> childData = new ArrayList<>();
        for (int i = 0; i < chapters.length; i++) {
            // Each row is a one-entry map under "title", which from and to bind to
            // android.R.id.text1 in both the group and child layouts.
            groupData.add(Collections.singletonMap("title", chapters[i]));
            pages[i] = getResources().getStringArray(pageArrays[i]);
            List<Map<String, String>> children = new ArrayList<>();
            for (String page : pages[i]) {
                children.add(Collections.singletonMap("title", page));
            }
            childData.add(children);
        }
        String[] from = {"title"};
        int[] to = {android.R.id.text1};
        expandableListView.setAdapter(new SimpleExpandableListAdapter(this,
                groupData, android.R.layout.simple_expandable_list_item_1, from, to,
                childData, android.R.layout.simple_list_item_1, from, to));

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // The receiver gets titles rather than raw positions, except child_pos; for
                // example, group 3 child 8 sends the fourth chapter's title, its ninth page title
                // and 8.
                intent.putExtra("group_name", chapters[groupPosition]);
                intent.putExtra("child_name", pages[groupPosition][childPosition]);
                intent.putExtra("child_pos", childPosition);
                startActivity(intent);
                // Returning true reports the click as handled.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(this, HelpActivity.class));
        }
        // Every item, the help item included, still reaches the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}

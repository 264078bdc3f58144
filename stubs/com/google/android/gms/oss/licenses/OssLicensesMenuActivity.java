// Stand-in for Google Play services' open-source licences screen (play-services-oss-licenses, not in the
// offline repository). The list its Gradle plugin writes at build time, of the libraries the app is built
// with and their licences, the Maven build writes from pom.xml (tools/third-party-licenses.xsl) as the
// asset third_party_licenses, a line each: "groupId:artifactId", a tab, the licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        // The app's theme has no action bar: the title heads the list.
        TextView title = new TextView(this);
        title.setText(getTitle());
        title.setTextSize(22);
        title.setPadding(32, 32, 32, 16);
        List<String> libraries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("third_party_licenses"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) libraries.add(line.replace('\t', '\n'));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ListView list = new ListView(this);
        list.addHeaderView(title, null, false);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, libraries));
        setContentView(list);
    }
}

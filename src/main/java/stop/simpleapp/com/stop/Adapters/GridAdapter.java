/*
 * Feeds a grid with one cell per string in a list it shares with its caller, showing each string
 * in the row_letra layout's textoLetra view. getCount and getView read that list each time they
 * run, so a change the caller makes to it appears after notifyDataSetChanged.
 */
package stop.simpleapp.com.stop.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import stop.simpleapp.com.stop.R;

public class GridAdapter extends BaseAdapter {

    ArrayList<String> listaSelecciona = new ArrayList<String>();
    LayoutInflater layoutInflater;
    Context context;
    View view;

    /**
     * Keeps the caller's list reference rather than the empty list from the field initializer, so
     * both sides work on one list.
     */
    public GridAdapter(ArrayList<String> listaSelecciona, Context context) {
        this.listaSelecciona = listaSelecciona;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listaSelecciona.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        ImageView view;
        TextView textoLetra;
        // A null convertView means no recycled cell is available, so one is inflated; otherwise
        // the old cell is relabelled in place.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = layoutInflater.inflate(R.layout.row_letra, null);
        }

        view = (ImageView) gridView.findViewById(R.id.circulo);
        textoLetra = (TextView) gridView.findViewById(R.id.textoLetra);
        textoLetra.setText(listaSelecciona.get(position));

        return gridView;
    }
}

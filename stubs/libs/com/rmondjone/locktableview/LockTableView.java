// Stand-in for LockTableView (com.rmondjone.locktableview): lays rows of strings out as a table in a container, with
// the header row and the first column locked, and reports item clicks and long clicks by row index in the data.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LockTableView {
    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onLoadMore(XRecyclerView view, ArrayList<ArrayList<String>> datas);

        void onRefresh(XRecyclerView view, ArrayList<ArrayList<String>> datas);
    }

    public interface OnItemClickListenter {
        /** position is the row's index in the table data (the header row is 0). */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListenter {
        /** position as for clicks. */
        void onItemLongClick(View view, int position);
    }

    private static final int MIN_ROW_HEIGHT = 40;

    private final Context context;
    private final ViewGroup container;
    private final LinearLayout root;
    private final XRecyclerView recyclerView;
    private ArrayList<ArrayList<String>> datas;
    private boolean lockColumn, lockRow;
    private int cellPadding, maxColumnWidth = 100, maxRowHeight = 60, minColumnWidth = 40, textSize = 15;
    private final SparseIntArray columnWidths = new SparseIntArray();
    private int headBackground = android.R.color.transparent, headTextColor = android.R.color.black;
    private int contentTextColor = android.R.color.black, selector = android.R.color.darker_gray;
    private String nullableString = "";
    private OnTableViewListener tableViewListener;
    private OnTableViewRangeListener rangeListener;
    private OnLoadingListener loadingListener;
    private OnItemClickListenter clickListener;
    private OnItemLongClickListenter longClickListener;
    private final List<HorizontalScrollView> scrollers = new ArrayList<>();
    private int scrollX;
    private int[] widths;

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<String>> datas) {
        this.context = context;
        this.container = container;
        this.datas = datas;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new XRecyclerView(context);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadingListener.onRefresh(recyclerView, LockTableView.this.datas);
            }

            @Override
            public void onLoadMore() {
                loadingListener.onLoadMore(recyclerView, LockTableView.this.datas);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (tableViewListener != null) tableViewListener.onTableViewScrollChange(scrollX, view.computeVerticalScrollOffset());
            }
        });
    }

    /** In dp. */
    public LockTableView setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    /** In dp. */
    public LockTableView setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
        return this;
    }

    /** A colour resource. */
    public LockTableView setFristRowBackGroudColor(int colorRes) {
        headBackground = colorRes;
        return this;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockRow = lock;
        return this;
    }

    /** In dp. */
    public LockTableView setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    /** In dp. */
    public LockTableView setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    /** In dp. */
    public LockTableView setMinColumnWidth(int width) {
        minColumnWidth = width;
        return this;
    }

    /** Shown in empty cells. */
    public LockTableView setNullableString(String text) {
        nullableString = text;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        clickListener = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        longClickListener = listener;
        return this;
    }

    /** The colour resource of a pressed row. */
    public LockTableView setOnItemSeletor(int colorRes) {
        selector = colorRes;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
        return this;
    }

    /** A colour resource. */
    public LockTableView setTableContentTextColor(int colorRes) {
        contentTextColor = colorRes;
        return this;
    }

    /** Shows new data in the same table. */
    public void setTableDatas(ArrayList<ArrayList<String>> datas) {
        this.datas = datas;
        show();
    }

    /** A colour resource. */
    public LockTableView setTableHeadTextColor(int colorRes) {
        headTextColor = colorRes;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        tableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        rangeListener = listener;
        return this;
    }

    /** In sp. */
    public LockTableView setTextViewSize(int size) {
        textSize = size;
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return recyclerView;
    }

    /** Replaces the container's views with the table. */
    public void show() {
        int columns = 0;
        for (ArrayList<String> row : datas) columns = Math.max(columns, row.size());
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        widths = new int[columns];
        for (int c = 0; c < columns; c++) {
            if (columnWidths.indexOfKey(c) >= 0) {
                widths[c] = dp(columnWidths.get(c));
                continue;
            }
            float text = 0;
            for (ArrayList<String> row : datas) if (c < row.size()) text = Math.max(text, paint.measureText(cellText(row, c)));
            widths[c] = Math.max(dp(minColumnWidth), Math.min(dp(maxColumnWidth), (int) text + 2 * dp(cellPadding)));
        }
        scrollers.clear();
        root.removeAllViews();
        container.removeAllViews();
        if (lockRow && !datas.isEmpty()) {
            LinearLayout head = newRow();
            bindRow(head, 0);
            root.addView(head);
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = newRow();
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindRow((LinearLayout) holder.itemView, position + (lockRow ? 1 : 0));
            }

            @Override
            public int getItemCount() {
                return Math.max(0, datas.size() - (lockRow ? 1 : 0));
            }
        });
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A row: the locked first cell, then the other cells in a horizontal scroller kept in step with every other row. */
    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        LinearLayout cells = new LinearLayout(context);
        HorizontalScrollView scroller = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (l == scrollX) return;
                scrollX = l;
                for (HorizontalScrollView other : scrollers) if (other != this) other.scrollTo(l, 0);
                if (tableViewListener != null) tableViewListener.onTableViewScrollChange(l, recyclerView.computeVerticalScrollOffset());
                if (rangeListener != null && l == 0) rangeListener.onLeft(this);
                if (rangeListener != null && !canScrollHorizontally(1)) rangeListener.onRight(this);
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                scrollTo(scrollX, 0);
            }
        };
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.addView(cells);
        scrollers.add(scroller);
        for (int c = 0; c < widths.length; c++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            int p = dp(cellPadding);
            cell.setPadding(p, p, p, p);
            (c == 0 && lockColumn ? row : cells).addView(cell, new LinearLayout.LayoutParams(widths[c], dp(MIN_ROW_HEIGHT)));
        }
        row.addView(scroller, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** Fills a row with data row {@code index}; every cell gets the height of the row's tallest text. */
    private void bindRow(LinearLayout row, int index) {
        ArrayList<String> data = datas.get(index);
        boolean head = index == 0;
        List<TextView> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount() - 1; i++) cells.add((TextView) row.getChildAt(i));
        ViewGroup rest = (ViewGroup) ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0);
        for (int i = 0; i < rest.getChildCount(); i++) cells.add((TextView) rest.getChildAt(i));
        int height = dp(MIN_ROW_HEIGHT);
        for (int c = 0; c < cells.size(); c++) {
            TextView cell = cells.get(c);
            cell.setText(cellText(data, c));
            cell.setTextColor(ContextCompat.getColor(context, head ? headTextColor : contentTextColor));
            cell.setOnClickListener(head ? null : v -> clickListener.onItemClick(row, index));
            cell.setOnLongClickListener(head ? null : v -> {
                longClickListener.onItemLongClick(row, index);
                return true;
            });
            if (head) {
                cell.setBackgroundColor(ContextCompat.getColor(context, headBackground));
            } else {
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ContextCompat.getColor(context, selector)));
                cell.setBackground(background);
            }
            cell.measure(View.MeasureSpec.makeMeasureSpec(widths[c], View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            height = Math.max(height, cell.getMeasuredHeight());
        }
        height = Math.min(height, Math.max(dp(maxRowHeight), dp(MIN_ROW_HEIGHT)));
        for (TextView cell : cells) cell.getLayoutParams().height = height;
        row.requestLayout();
    }

    private String cellText(ArrayList<String> row, int column) {
        String text = column < row.size() ? row.get(column) : null;
        return text == null || text.isEmpty() ? nullableString : text;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

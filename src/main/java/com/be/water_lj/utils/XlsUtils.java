/*
 * Exports string tables to .xls files under exportDir with the jxl library. Each export first
 * calls writeHeaderSheet, which rebuilds the shared cell formats and writes a one-sheet workbook
 * holding only the header row. exportRows or exportRowsAutoHeight then reopen that same file, copy
 * it into a writable workbook at the same path, add one row per inner list below the header, and
 * write it back. Results go back through IExportCallback. When the list is null or empty, only the
 * header file is written and no callback is made.
 */
package com.be.water_lj.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class XlsUtils {
    /**
     * Resolved once when the class loads. No separator is added, so every export path is this
     * directory followed by the file name as given.
     */
    public static String exportDir = Environment.getExternalStorageDirectory() + "/water/xls/";

    //标题格式
    public static WritableFont titleFont;
    public static WritableCellFormat headerFormat;

    public static WritableFont hugeFont;

    //大标题字体格式
    public static WritableFont bigTitleFont;
    public static WritableCellFormat bigTitleFormat;

    //文本字体格式
    public static WritableFont contentFont;
    public static WritableCellFormat contentFormat;

    public static WritableCellFormat borderFormat;

    /**
     * Rebuilds every static font and format. writeHeaderSheet calls it on each export, and the row
     * writers depend on that for contentFormat. A WriteException is only printed, and the formats
     * after the failing step keep their earlier values, which are null on the first run.
     */
    public static void initFormats() {
        try {
            //标题格式
            titleFont = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            //设置字体颜色
            titleFont.setColour(Colour.LIGHT_BLUE);
            headerFormat = new WritableCellFormat(titleFont);
            headerFormat.setAlignment(Alignment.CENTRE);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            headerFormat.setBackground(Colour.VERY_LIGHT_YELLOW);

            //大标题字体格式
            bigTitleFont = new WritableFont(WritableFont.ARIAL, 18, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.DARK_PURPLE);
            bigTitleFormat = new WritableCellFormat(bigTitleFont);
            bigTitleFormat.setAlignment(Alignment.CENTRE);
            bigTitleFormat.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            bigTitleFormat.setVerticalAlignment(VerticalAlignment.CENTRE);

            //文本字体格式
            contentFont = new WritableFont(WritableFont.ARIAL, 10);
            contentFormat = new WritableCellFormat(contentFont);
            contentFormat.setAlignment(Alignment.CENTRE);
            contentFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            contentFormat.setWrap(true);
            contentFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            hugeFont = new WritableFont(WritableFont.ARIAL, 36);
            borderFormat = new WritableCellFormat(contentFont);
            borderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成一个无数据的 xls文件，只有标题（第一页）
     */
    public static void writeHeaderSheet(String sheetName, String xlsName, String[] header) {
        initFormats();
        WritableWorkbook workbook = null;

        // Creates the directory tree if it is missing. The mkdirs result is not checked, so a
        // failure shows up later as an exception inside the try.
        File file2 = new File(exportDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        try {

            File file = new File(exportDir + xlsName);
            if (!file.exists()) {
                file.createNewFile();
            }

            //创建可写入的excel工作簿
            workbook = Workbook.createWorkbook(file);

            //创建sheet
            WritableSheet sheet = workbook.createSheet(sheetName, 0);

            //添加文本
            sheet.addCell(new Label(0, 0, xlsName, headerFormat));
            // Fills row 0 with one header label per column, header[i] in column i.
            for (int i = 0; i < header.length; i++) {
                sheet.addCell(new Label(i, 0, header[i], bigTitleFormat));
            }
            //设置行高
            sheet.setRowView(0, 600);

            // Errors from here on are only printed, and callers get no signal of them.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (workbook != null)
                    workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 多行写入
     * 注意： 第一个大标题也是算作一行
     *
     * @param sheetName sheet的名字
     * @param list      写入的内容list,每一个list是一行
     * @param headers   表头the heads of column
     * @param fileName  the xls file name
     */
    public static void exportRows(String sheetName, List<List<String>> list, String[] headers, String fileName, IExportCallback callback) {

        // Must come first, because it produces the header-only file that the code below reads back
        // as sourceBook.
        writeHeaderSheet(sheetName, fileName, headers);

        // A null or empty list ends here, with the header file written and no callback.
        if (list == null || list.size() <= 0)
            return;

        WritableWorkbook workbook = null;
        InputStream ins = null;
        try {
            WorkbookSettings setEncode = new WorkbookSettings();
            setEncode.setEncoding("UTF-8");

            File file = new File(exportDir + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            //先检查文件是否存在
            if (file.exists()) {
                ins = new FileInputStream(file);
            } else {
                callback.onResult("创建文件失败，检查权限", 2);
                return;
            }

            Workbook sourceBook = Workbook.getWorkbook(ins);
            // Builds a writable copy of the header file at the same path. The input stream stays
            // open until the finally block.
            workbook = Workbook.createWorkbook(new File(exportDir + fileName), sourceBook);

            //添加文本
            WritableSheet sheet = workbook.getSheet(0);
            //合并单元格（第一行大标题）
            sheet.mergeCells(0, 0, headers.length - 1, 0);

            for (int j = 0; j < list.size(); j++) {
                List<String> objects = list.get(j);
                for (int i = 0; i < objects.size(); i++) {
                    // Data starts at row 1 because row 0 holds the header, so list index 0 lands
                    // in row 1.
                    sheet.addCell(new Label(i, j + 1, objects.get(i), contentFormat));
                    //设置列宽
                    if (i == 0 || i == 1 || i == 2) {
                        sheet.setColumnView(i, 12);
                    } else if (i == 4) {
                        sheet.setColumnView(i, 10);
                    } else {
                        sheet.setColumnView(i, 8);
                    }
                }
                //设置行高度
                sheet.setRowView(j + 1, 500);
            }

            workbook.write();
            callback.onResult("导出成功,保存在：" + exportDir + fileName + "，可使用wps进行查看", 1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("导出失败", 1);
        } finally {
            // The workbook and the stream are closed in separate try blocks, so a failure closing
            // one does not skip the other.
            try {
                if (workbook != null) {
                    workbook.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (ins != null)
                    ins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 多行写入--高度自适应
     * 注意： 第一个大标题也是算作一行
     *
     * @param sheetName sheet的名字
     * @param list      写入的内容list,每一个list是一行
     * @param headers   表头the heads of column
     * @param fileName  the xls file name
     */
    public static void exportRowsAutoHeight(String sheetName, List<List<String>> list, String[] headers, String fileName, IExportCallback callback) {

        // Same sequence as exportRows; only the column widths and the row heights differ.
        writeHeaderSheet(sheetName, fileName, headers);

        if (list == null || list.size() <= 0)
            return;

        WritableWorkbook workbook = null;
        InputStream ins = null;
        try {
            WorkbookSettings setEncode = new WorkbookSettings();
            setEncode.setEncoding("UTF-8");

            File file = new File(exportDir + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            //先检查文件是否存在
            if (file.exists()) {
                ins = new FileInputStream(file);
            } else {
                callback.onResult("创建文件失败，检查权限", 2);
                return;
            }

            Workbook sourceBook = Workbook.getWorkbook(ins);
            workbook = Workbook.createWorkbook(new File(exportDir + fileName), sourceBook);

            //添加文本
            WritableSheet sheet = workbook.getSheet(0);
            //合并单元格（第一行大标题）
            sheet.mergeCells(0, 0, headers.length - 1, 0);

            for (int j = 0; j < list.size(); j++) {
                List<String> objects = list.get(j);
                // Set when column 0 or 2 holds more than 4 characters, such as a 5-character name.
                boolean needLargeHeight = false;
                for (int i = 0; i < objects.size(); i++) {
                    sheet.addCell(new Label(i, j + 1, objects.get(i), contentFormat));
                    //设置列宽
                    sheet.setColumnView(i, 8);
                    // A null cell value throws a NullPointerException here at the latest, which
                    // the catch reports as an export failure.
                    if (objects.get(i).length() > 4 && (i == 0 || i == 2)) {
                        needLargeHeight = true;
                    }
                }
                //设置行高度
                //有些比较长的标题，需要比较高的行高
                if (j == 0 || j == 1) {
                    sheet.setRowView(j + 1, 700);
                } else {
                    if (needLargeHeight)
                        sheet.setRowView(j + 1, 700);
                    else
                        sheet.setRowView(j + 1, 350);
                }
            }

            workbook.write();
            callback.onResult("导出成功,保存在：" + exportDir + fileName + "，可使用wps进行查看", 1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("导出失败", 1);
        } finally {
            try {
                if (workbook != null) {
                    workbook.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (ins != null)
                    ins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 2 is sent only when the file could not be created. Both the success path and the
     * exception path send 1.
     */
    public interface IExportCallback {
        void onResult(String msg, int code);
    }

}

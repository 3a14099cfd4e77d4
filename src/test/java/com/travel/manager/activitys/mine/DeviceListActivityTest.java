/*
 * Tests the watch list screen. Tapping a row opens the detail screen, whose save finishes it and
 * reloads the list once the name and SIM pass validation. Deleting rows unbinds watches and moves
 * the current watch. setUp starts the list and waits for its two seeded rows. The rows and row
 * helpers give a row count to wait for and one laid-out row view.
 */
package com.travel.manager.activitys.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.stubs.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The watch list, deleting a watch, and a watch's details. */
public class DeviceListActivityTest extends Screens {

    private DeviceListActivity list;

    @Before
    public void setUp() throws Exception {
        list = start(DeviceListActivity.class);
        rows(2);
    }

    /** Waits until the list shows n rows. */
    private void rows(int n) throws InterruptedException {
        RecyclerView view = list.findViewById(R.id.recycleView);
        // Both counts are checked because the adapter can report rows before the RecyclerView has
        // laid out the child views that row(i) reads.
        until(() -> view.getAdapter() != null && view.getAdapter().getItemCount() == n && view.getChildCount() == n);
    }

    private View row(int i) {
        RecyclerView.ViewHolder holder = list.<RecyclerView>findViewById(R.id.recycleView).findViewHolderForAdapterPosition(i);
        // findViewHolderForAdapterPosition gives null for a position not laid out, so row returns
        // null instead of throwing; callers wait on that.
        return holder == null ? null : holder.itemView;
    }

    /** Deletes row i of the shown watches (newest first), answering 确定. */
    private void delete(int shown, int i) throws InterruptedException {
        rows(shown);
        click(row(i).findViewById(R.id.tvDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm dialog's positive button was pressed above; this toast shows the unbind
        // reply has come back.
        toast("解绑成功");
    }

    @Test
    public void rowOpensDetailWhoseSaveReloadsTheList() throws Exception {
        assertEquals("王秀英", text(row(0), R.id.tvName));
        // Row 1 opens the detail screen, built from the intent the list started.
        click(row(1));
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("李建国", text(detail, R.id.etName));
        assertEquals("13900000011", text(detail, R.id.etSIM));

        // A name of one space is refused just like an empty one.
        type(detail, R.id.etName, " ");
        click(detail, R.id.btnSubmit);
        toast("请输入称呼");
        type(detail, R.id.etName, "李爷爷");
        // A ten-digit SIM is refused; the eleven-digit number below is accepted.
        type(detail, R.id.etSIM, "1390000002");
        click(detail, R.id.btnSubmit);
        toast("请输入合理的手表所用SIM卡号");
        type(detail, R.id.etSIM, "13900000099");
        click(detail, R.id.btnSubmit);
        until(detail::isFinishing);
        // row(1) is null-checked because the list rebuilds its views while it reloads.
        until(() -> row(1) != null && text(row(1), R.id.tvName).equals("李爷爷"));
        // In the newest-first list, row 1 is the first entry of the server's terminals table.
        assertEquals("13900000099", ApiServer.get().table("terminals").get(0).get("terminalSim").getAsString());
    }

    @Test
    public void deletingTheCurrentWatchMakesTheNextCurrentAndTheLastLeavesNone() throws Exception {
        // Removing row 1 leaves one watch, which becomes current with terminal id 2.
        delete(2, 1);
        rows(1);
        assertEquals("王秀英", text(row(0), R.id.tvName));
        assertEquals("2", GlobalData.getShterminalBean().getTerminalId());
        delete(1, 0);
        rows(0);
        // After the last unbind there is no current watch and the server holds no bindings.
        assertNull(GlobalData.getShterminalBean());
        assertEquals(0, ApiServer.get().table("bindings").size());
    }
}

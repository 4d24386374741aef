/*
 * Runs the screen where one product of a stock count is looked up and counted. On start it reads
 * the inventory header from InventoryRepository and, for counts by location, fills a location
 * spinner in the background. A reference typed with a trailing Enter, searched or scanned is sent
 * through InventoryDetailApi.Get. The loaded detail is then read back from
 * InventoryDetailRepository to fill the form. The entered quantity is converted by the selected
 * unit and added to or subtracted from the detail's stored unit quantity, depending on the switch.
 * Lot- or serial-controlled products go through static dialogs that persist lot or serial marks
 * before save() posts the detail; the current detail, dialog adapters and dialog lists are kept in
 * static fields.
 */
package adg.inventorytaker.activities;

import adg.inventorytaker.R;
import adg.inventorytaker.adapters.SearchLotAdapter;
import adg.inventorytaker.adapters.SearchSerialAdapter;
import adg.inventorytaker.api.InventoryDetailApi;
import adg.inventorytaker.bottom_sheets.BottomSheetProductInfoDialogFragment;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.entities.InventoryLot;
import adg.inventorytaker.entities.InventorySerial;
import adg.inventorytaker.entities.Location;
import adg.inventorytaker.entities.Unit;
import adg.inventorytaker.repositories.InventoryDetailRepository;
import adg.inventorytaker.repositories.InventoryLotRepository;
import adg.inventorytaker.repositories.InventoryRepository;
import adg.inventorytaker.repositories.InventorySerialRepository;
import adg.inventorytaker.repositories.LocationRepository;
import adg.inventorytaker.utils.MathUtils;
import adg.inventorytaker.utils.ShowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InventoryDetailActivity extends BaseActivity{

    private SurfaceView cameraView;
    private ImageButton btnBack;
    private ImageButton btnSearch;
    private ImageButton btnCamera;
    private ImageButton btnCloseCameraView;
    private ImageButton btnProductInfo;
    private Button btnSave;
    private Button btnDetails;
    private EditText searchEditText;
    private TextView inventory_code_text;
    private TextView date_text;
    private TextView warehouse_text;
    private TextView partial_text;
    private TextView type_text;
    private TextView by_location_text;
    private TextView product_name;
    private TextView product_reference;
    private TextView total_quantity_text;
    private ProgressBar progressBar;
    private Spinner location_spinner;
    private Spinner unit_spinner;
    private EditText costEditText;
    private EditText quantityEditText;
    private LabeledSwitch qtySwitch;

    //  CAMERA
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Set true each time the scanner opens and cleared on the first frame that holds a barcode, so
     * a code held in front of the camera starts only one lookup while frames keep arriving.
     */
    private boolean detect;

    /**
     * Taken from the "InventoryCode" intent extra, trimmed, or "" when absent; used for the header
     * lookup, every detail request and the back navigation.
     */
    private String inventoryCode;
    private Inventory inventory;
    /**
     * The product currently shown, or null after clearInventoryDetail; the quantity watcher checks
     * it before computing the preview total.
     */
    private static InventoryDetail inventoryDetail;
    /**
     * Static so the button handlers of the static dialog methods can reach the adapter of the last
     * dialog built; each time a dialog opens, these fields are replaced.
     */
    private static SearchLotAdapter searchLotAdapter;
    private static SearchSerialAdapter searchSerialAdapter;
    /**
     * Rebuilt on every dialog opening from the detail's own lot or serial objects, not copies, and
     * handed in full to the adapter listener on Accept.
     */
    private static ArrayList<InventoryLot> listArrayLots;
    private static ArrayList<InventorySerial> listArraySerials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_detail);
        // Views must be looked up before initializeObjects attaches listeners to them, and
        // clearInventoryDetail needs them to hide the product area until a product is loaded.
        linkObjectsWithViews();
        initializeObjects();
        clearInventoryDetail();
        loadInventory();

        // loadInventory posts its result later, so a lookup started here always runs with
        // inventory still null, without a warehouse code or location.
        if(!searchEditText.getText().toString().trim().isEmpty())
            getInventoryDetailFromApi(searchEditText.getText().toString().trim());
    }

    //-----------------------------------------------------------------------------------
    //   LINK OBJETS WITH VIEWS AND INITIALIZE OBJECTS
    //------------------------------------------------------------------------------------
    public void linkObjectsWithViews() {
        cameraView = findViewById(R.id.surface_view);
        btnBack = findViewById(R.id.btnBack);
        btnSearch = findViewById(R.id.btnSearch);
        btnCamera = findViewById(R.id.btnCamera);
        btnCloseCameraView = findViewById(R.id.btnCloseCameraView);
        btnProductInfo = findViewById(R.id.btnProductInfo);
        btnSave = findViewById(R.id.btnSave);
        btnDetails = findViewById(R.id.btnDetails);
        inventory_code_text = findViewById(R.id.inventory_code_text);
        date_text = findViewById(R.id.date_text);
        warehouse_text = findViewById(R.id.warehouse_text);
        partial_text = findViewById(R.id.partial_text);
        type_text = findViewById(R.id.type_text);
        by_location_text = findViewById(R.id.by_location_text);
        progressBar = findViewById(R.id.progressBar);
        searchEditText = findViewById(R.id.searchEditText);
        product_name = findViewById(R.id.product_name);
        product_reference = findViewById(R.id.product_reference);
        total_quantity_text = findViewById(R.id.total_quantity_text);
        location_spinner = findViewById(R.id.location_spinner);
        unit_spinner = findViewById(R.id.unit_spinner);
        costEditText = findViewById(R.id.costEditText);
        quantityEditText = findViewById(R.id.quantityEditText);
        qtySwitch = findViewById(R.id.qtySwitch);
    }

    /**
     * Wires listeners in an order that matters only in that the extras are read last; the handlers
     * use inventoryCode only when they fire later.
     */
    public void initializeObjects() {
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnCloseCameraView.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnDetails.setOnClickListener(this);
        btnProductInfo.setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only when the last character is a newline, as when Enter or a scanner
                // suffix ends the entry; e.g. "ABC\n" is trimmed to "ABC" and looked up.
                if(editable.length() > 0)
                    if(editable.subSequence(editable.length() - 1, editable.length()).toString().equalsIgnoreCase("\n")){
                        // Writing the trimmed text fires this watcher again, but "ABC" no longer
                        // ends in a newline, so the lookup does not repeat.
                        searchEditText.setText(editable.toString().trim());
                        getInventoryDetailFromApi(searchEditText.getText().toString().trim());
                        // Selecting the whole text lets the next scan or typed code replace it
                        // instead of appending.
                        searchEditText.selectAll();
                    }
            }
        });

        quantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the preview only when a detail and at least one unit exist. Example:
                // stored unit quantity 10, entry 2 in a unit with factor 12 and "x" gives 24, so
                // the switch on shows 34 and off shows -14.
                if(inventoryDetail != null && unit_spinner != null && unit_spinner.getAdapter() != null &&
                        unit_spinner.getAdapter().getCount() > 0){
                    if(qtySwitch.isOn()){
                        total_quantity_text.setText(String.valueOf(inventoryDetail.getUnitQuantity() + getSelectedUnitQuantity()));
                    }
                    else{
                        total_quantity_text.setText(String.valueOf(inventoryDetail.getUnitQuantity() - getSelectedUnitQuantity()));
                    }
                }
            }
        });

        unit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The entered number only makes sense in the unit it was typed for, so it is
                // cleared whenever the unit changes.
                quantityEditText.setText("");
                Unit unit = (Unit) unit_spinner.getAdapter().getItem(unit_spinner.getSelectedItemPosition());
                if(unit != null){
                    // A fractionated value of 1 allows decimals; any other value limits entry to
                    // whole numbers.
                    if(unit.getFractionated() == 1){
                        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }else
                        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The detail depends on the location, so the shown product is dropped and looked
                // up again for the new location when the search field holds a reference.
                clearInventoryDetail();
                if(!searchEditText.getText().toString().trim().isEmpty())
                    getInventoryDetailFromApi(searchEditText.getText().toString().trim());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Recomputes the preview with the same formula as the quantity watcher, so flipping
        // between adding and subtracting updates it without retyping.
        qtySwitch.setOnToggledListener((toggleableView, isOn) -> {
            if(isOn){
                total_quantity_text.setText(String.valueOf(inventoryDetail.getUnitQuantity() + getSelectedUnitQuantity()));
            } else{
                total_quantity_text.setText(String.valueOf(inventoryDetail.getUnitQuantity() - getSelectedUnitQuantity()));
            }
        });

        Bundle extras = getIntent().getExtras();
        // A missing extra and an empty one both give "", which then goes to the repository and the
        // API as the inventory code.
        inventoryCode = (extras != null && extras.containsKey("InventoryCode"))?
                extras.getString("InventoryCode", "").trim() : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //-----------------------------------------------------------------------------------
    //   ON BACK PRESSED.
    //-----------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, InventoryItemListActivity.class);
        // Reopens the item list for the inventory this screen was opened for, loaded or not.
        intent.putExtra("InventoryCode", inventoryCode);
        startActivity(intent);
        // Finishing this screen keeps it from staying under the reopened list.
        finish();
    }

    //-----------------------------------------------------------------------------------------
    //   ON CLICK LISTENERS
    //-----------------------------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        // The search button runs the same lookup as pressing Enter in the search field.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSearch:
                getInventoryDetailFromApi(searchEditText.getText().toString().trim());
                break;
            case R.id.btnCamera:
                openCameraScanner();
                break;
            case R.id.btnCloseCameraView:
                showCameraView(false);
                break;
            case R.id.btnSave:
                checkBeforeSave();
                break;
            case R.id.btnProductInfo:
                showBottomSheet();
                break;
            case R.id.btnDetails:
                showDetails();
                break;
        }
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    public void showBottomSheet() {
        // Nothing opens until a product has been loaded, because the sheet is filled from the
        // current detail.
        if(inventoryDetail != null){
            BottomSheetProductInfoDialogFragment bottomSheetProductInfoDialogFragment = new BottomSheetProductInfoDialogFragment();
            bottomSheetProductInfoDialogFragment.setItem(inventoryDetail);
            bottomSheetProductInfoDialogFragment.show(getSupportFragmentManager(), bottomSheetProductInfoDialogFragment.getTag());
        }
    }
    //-----------------------------------------------------------------------------------------
    //   REQUEST METHODS
    //-----------------------------------------------------------------------------------------
    private void loadInventory(){
        // Reads the header off the main thread; when the repository returns null, inventory stays
        // null and the header, location spinner and warehouse code of later requests stay unset.
        new AsyncTask<Void, Void, Inventory>(){
            @Override
            protected Inventory doInBackground(Void... voids) {
                return InventoryRepository.get(getActivity(), getCompanyCode(),
                        inventoryCode);
            }

            @Override
            protected void onPostExecute(Inventory inventory_loaded) {
                if(inventory_loaded != null){
                    inventory = inventory_loaded;
                    setInventory();
                }
            }
        }.execute();
    }

    /**
     * Fills the header: partial 1 shows "Parcial" and any other value "Total", type "2" shows
     * "Registro" and any other "Referencia".
     */
    private void setInventory(){
        if(inventory != null){
            inventory_code_text.setText(inventory.getInventoryCode());
            date_text.setText(inventory.getInventoryDate());
            warehouse_text.setText(inventory.getWarehouseCode() + " - " + inventory.getWarehouseName());
            partial_text.setText((inventory.getPartial() == 1)? "Parcial" : "Total");
            type_text.setText((inventory.getInventoryType().equals("2"))? "Registro" : "Referencia");
            by_location_text.setVisibility((inventory.getByLocation() == 1)? View.VISIBLE : View.INVISIBLE);

            // For counts by location the spinner is filled by LoadLocationsTask, which also hides
            // the progress bar; otherwise the whole location row is removed from the layout.
            if(inventory.getByLocation() == 1){
                showProgressBar();
                new LoadLocationsTask(getActivity(), progressBar, location_spinner).execute();
            }
            else{
                findViewById(R.id.location_layout).setVisibility(View.GONE);
            }
        }
    }

    private void getInventoryDetailFromApi(String reference){
        // The previous product is cleared first, so a failed or empty lookup never leaves stale
        // data on screen.
        clearInventoryDetail();
        Location location = null;
        if(inventory != null && inventory.getByLocation() == 1){
            location = (Location) location_spinner.getAdapter().getItem(location_spinner.getSelectedItemPosition());
        }

        // A blank reference only raises the invalid-data alert; no request is made and the
        // progress bar is not shown.
        if(reference.trim().isEmpty()){
            ShowDialog.Alert(getActivity(), getString(R.string.invalid_data_tittle),
                    getString(R.string.invalid_data_message), true);
        }
        else{
            showProgressBar();
            // The lambda below may capture only effectively final locals and location is
            // reassigned above, so it is copied into finalLocation.
            Location finalLocation = location;
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... voids) {
                    // Builds the request key: company, upper-cased reference, inventory code, plus
                    // the warehouse and location only when they are known.
                    InventoryDetail inventoryDetail = new InventoryDetail();
                    inventoryDetail.setCompanyCode(getCompanyCode());
                    inventoryDetail.setReference(reference.toUpperCase());
                    inventoryDetail.setInventoryCode(inventoryCode);
                    if(inventory != null)
                        inventoryDetail.setWarehouseCode(inventory.getWarehouseCode());
                    if(finalLocation != null)
                        inventoryDetail.setLocationId(finalLocation.getLocationId());

                    // The success callback receives no detail; the screen reads it afterwards from
                    // InventoryDetailRepository on the UI thread, while the failure callback
                    // clears the form and reports the product as not found.
                    InventoryDetailApi.Get(getActivity(), inventoryDetail,
                            () -> getActivity().runOnUiThread(() -> loadInventoryDetail()),
                            () -> getActivity().runOnUiThread(() -> {
                                clearInventoryDetail();
                                hideProgressBar();
                                ShowDialog.Alert(getActivity(), getActivity().getString(R.string.product_not_found_tittle),
                                        getActivity().getString(R.string.product_not_found_message), true);
                            }));
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Marks the result OK once the request has been handed to the API.
                    setResult(RESULT_OK);
                }
            }.execute();
        }
    }

    /**
     * Reads the single stored detail with no key beyond the activity; a null result clears the
     * form and stops the progress bar, otherwise setInventoryDetail fills the form and stops it.
     */
    private void loadInventoryDetail(){
        new AsyncTask<Void, Void, InventoryDetail>(){
            @Override
            protected InventoryDetail doInBackground(Void... voids) {
                return InventoryDetailRepository.get(getActivity());
            }

            @Override
            protected void onPostExecute(InventoryDetail inventoryDetail_loaded) {
                if(inventoryDetail_loaded == null){
                    clearInventoryDetail();
                    hideProgressBar();
                }
                else{
                    inventoryDetail = inventoryDetail_loaded;
                    setInventoryDetail();
                }
            }
        }.execute();
    }

    /**
     * Shows the product area and footer, then cost and total rounded to two decimals; the total
     * shown here comes from getTotalQuantity, while the live preview starts from getUnitQuantity.
     */
    private void setInventoryDetail(){
        if(inventoryDetail != null){
            findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.footer).setVisibility(View.VISIBLE);
            product_name.setText(inventoryDetail.getName());
            product_reference.setText(inventoryDetail.getProductCode() +
                    " / REF: " + inventoryDetail.getReference());
            costEditText.setText(MathUtils.round2Decimals(inventoryDetail.getCost()));
            total_quantity_text.setText(MathUtils.round2Decimals(inventoryDetail.getTotalQuantity()));
            setUnits(inventoryDetail.getUnits());
            hideProgressBar();
        }
    }

    /**
     * Replacing the adapter resets the spinner's selection, so the unit listener clears the
     * quantity and sets the input type for the new first unit.
     */
    private void setUnits(ArrayList<Unit> units){
        ArrayAdapter<Unit> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unit_spinner.setAdapter(adapter);
    }

    private void clearInventoryDetail(){
        // INVISIBLE keeps the space the product area takes, so the layout does not jump between
        // products.
        findViewById(R.id.content_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.footer).setVisibility(View.INVISIBLE);
        product_name.setText("");
        product_reference.setText("");
        costEditText.setText("");
        // The quantity is blanked before the total and before the detail is nulled; the watcher
        // may still write a preview from the old detail, and the next line wipes it.
        quantityEditText.setText("");
        total_quantity_text.setText("");
        inventoryDetail = null;
        // Focus goes back to the search field so the next scan or typed code lands there.
        searchEditText.requestFocus();
    }
    //-----------------------------------------------------------------------------------------
    //  CAMERA SECTION
    //-----------------------------------------------------------------------------------------
    private void showCameraView(boolean show){
        findViewById(R.id.camera_view_layout).setVisibility(
                (show)? View.VISIBLE : View.GONE);
        findViewById(R.id.product_layout).setVisibility(
                (show)? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a new barcode detector on every opening; when it is not operational the camera area
     * stays hidden and an error alert is shown.
     */
    private void openCameraScanner(){
        detect = true;
        barcodeDetector = new BarcodeDetector.Builder(getApplicationContext()).build();
        if(!barcodeDetector.isOperational()){
            showCameraView(false);
            ShowDialog.Alert(getActivity(), getString(R.string.unexpected_error_tittle),
                    getString(R.string.camera_error_message), true);
        }
        else{
            showCameraView(true);
            // Requests a 1600x1024 preview with autofocus; the camera starts only once the preview
            // surface exists.
            cameraSource = new CameraSource.Builder(this, barcodeDetector)
                    .setRequestedPreviewSize(1600, 1024)
                    .setAutoFocusEnabled(true)
                    .setAutoFocusEnabled(true)
                    .build();

            // Starting the camera before surfaceCreated has no surface to draw on; a failed start
            // hides the camera view again, and destroying the surface stops the camera.
            cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try{
                        cameraSource.start(cameraView.getHolder());
                    }catch (IOException ex){
                        showCameraView(false);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    cameraSource.stop();
                }
            });

            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() { }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {
                    // Detections arrive off the UI thread, so the text and the lookup are posted
                    // to searchEditText to run on the UI thread.
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    if(barcodes.size() != 0){
                        if(detect){
                            // Cleared before posting, so frames processed while the post is
                            // pending cannot start a second lookup.
                            detect = false;
                            searchEditText.post(() -> {
                                // Only the first barcode in the frame is used, trimmed; the lookup
                                // runs and the camera view closes.
                                searchEditText.setText(barcodes.valueAt(0).displayValue.trim());
                                getInventoryDetailFromApi(searchEditText.getText().toString().trim());
                                showCameraView(false);
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The camera and detector exist only if the scanner was opened, hence the null checks
        // before releasing them.
        super.onDestroy();
        if(cameraSource != null)
            cameraSource.release();
        if(barcodeDetector != null)
            barcodeDetector.release();
    }

    /**
     * Parses the cost field; an empty or non-numeric entry such as "" or "12,5" throws
     * NumberFormatException and yields 0.
     */
    private double getSelectedCost(){
        double cost = 0;
        try{
            cost = Double.valueOf(costEditText.getText().toString());
        }catch (NumberFormatException ignored){ }

        return cost;
    }

    /**
     * Converts the entered quantity to base units with the selected unit: "x" multiplies and "/"
     * divides by its factor, any other marker leaves it as typed. Example: 3 entered with factor 6
     * gives 18 for "x" or 0.5 for "/". An unparsable entry counts as 0.
     */
    private double getSelectedUnitQuantity(){
        double quantity = 0;
        Unit unit = (Unit) unit_spinner.getAdapter().getItem(unit_spinner.getSelectedItemPosition());
        if(unit != null){
            try{
                quantity = Double.valueOf(quantityEditText.getText().toString());
            }catch (NumberFormatException ex){
                ex.printStackTrace();
            }

            if(unit.getSumSubtraction().equals("x")){
                quantity = quantity * unit.getFactor();
            }
            else if(unit.getSumSubtraction().equals("/")){
                quantity = quantity / unit.getFactor();
            }
        }
        return quantity;
    }

    /**
     * Returns 0 when the count is not by location or no location is selected; save() reads 0 as no
     * location chosen.
     */
    private int getSelectedLocationId(){
        int location_id = 0;
        if(inventory.getByLocation() == 1){
            Location location = (Location) location_spinner.getAdapter().getItem(location_spinner.getSelectedItemPosition());
            if(location != null){
                location_id = location.getLocationId();
            }
        }
        return location_id;
    }

    /**
     * Same add-or-subtract rule as the on-screen preview, so dialogs and saves use the number the
     * user sees.
     */
    private double getTotalQuantity(){
        return (qtySwitch.isOn())? inventoryDetail.getUnitQuantity() + getSelectedUnitQuantity() :
                inventoryDetail.getUnitQuantity() - getSelectedUnitQuantity();
    }

    //-------------------------------------------------------------------------------
    // SHOW LOTS AND BEFORE SAVE
    //-------------------------------------------------------------------------------
    private void showDetails(){
        // Lot control takes precedence over serial control; a product with neither makes the
        // details button do nothing.
        if(inventoryDetail.getLotControlled() == 1){
            showLots();
        }
        else if(inventoryDetail.getSerialControlled() == 1){
            showSerialsDialog(getActivity(), inventoryDetail,  getTotalQuantity());
        }
    }

    private void showLots(){
        // A missing or empty lot list gives an alert instead of an empty dialog.
        if(inventoryDetail.getInventoryLots() == null || inventoryDetail.getInventoryLots().isEmpty()){
            ShowDialog.Alert(getActivity(), "Sin lotes!", "No se encontraron lotes para el producto [" + inventoryDetail.getReference() + "].", true);
        }else{
            showLotsDialog(getActivity(), inventoryDetail, getTotalQuantity());
        }
    }

    /**
     * Static and public so any activity can open it with a detail and target quantity; state
     * reaches the Accept handler through the static adapter and list fields.
     */
    public static void showLotsDialog(Activity activity, InventoryDetail inventoryDetail, double total_quantity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(inventoryDetail.getProductCode() + " - " + inventoryDetail.getName());
        builder.setCancelable(false);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_detail_lots, activity.findViewById(R.id.parent_layout), false);
        builder.setView(view);
        TextView itemQuantityTextView =  view.findViewById(R.id.itemQuantityTextView);
        TextView qtySelectedTextView =  view.findViewById(R.id.qtySelectedTextView);
        TextView qtyDifferenceTextView =  view.findViewById(R.id.qtyDifferenceTextView);
        EditText alertSearchEditText = view.findViewById(R.id.alertSearchEditText);
        ListView alertSearchListView = view.findViewById(R.id.alertSearchListView);
        alertSearchListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        alertSearchListView.setFastScrollEnabled(false);
        alertSearchListView.setItemsCanFocus(true);
        if (inventoryDetail.getInventoryLots() != null && !inventoryDetail.getInventoryLots().isEmpty()) {
            // Counted quantity is the sum of lot quantities at the detail's location. Example:
            // target 10 with lots counted 4 and 3 there shows 7 selected and a difference of 3.
            double selected_quantity = 0;
            for(InventoryLot inventoryLot : inventoryDetail.getInventoryLots()){
                if(inventoryLot.getLocationId() == inventoryDetail.getLocationId())
                    selected_quantity += inventoryLot.getInventoryQuantity();
            }
            itemQuantityTextView.setText(String.valueOf(total_quantity));
            qtyDifferenceTextView.setText(String.valueOf(total_quantity - selected_quantity));
            qtySelectedTextView.setText(String.valueOf(selected_quantity));
            listArrayLots = new ArrayList<>();
            for (InventoryLot inventoryLot : inventoryDetail.getInventoryLots()) {
                // Lots already counted, with an inventory code and a positive quantity, start
                // selected with that quantity; others are listed unselected only if existence
                // minus reserved is above 0, and the rest are left out.
                if(!inventoryLot.getInventoryCode().isEmpty() && inventoryLot.getInventoryQuantity() > 0){
                    inventoryLot.setSelected(true);
                    inventoryLot.setItemQuantity(inventoryLot.getInventoryQuantity());
                    listArrayLots.add(inventoryLot);
                }
                else if((inventoryLot.getWarehouseExistence() - inventoryLot.getWarehouseReserved()) > 0){
                    inventoryLot.setSelected(false);
                    inventoryLot.setItemQuantity(0);
                    listArrayLots.add(inventoryLot);
                }
            }

            // Filtering narrows what the list shows, while Accept still hands the full
            // listArrayLots to the listener, which calls setLots.
            alertSearchListView.setAdapter(searchLotAdapter = new SearchLotAdapter(activity,
                    listArrayLots, items -> setLots(activity, inventoryDetail, items)));
            alertSearchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    searchLotAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        // Accept persists the marks through setLots; Cancel skips persisting, but the flags and
        // item quantities set above already sit on the detail's own lot objects.
        builder.setPositiveButton("Aceptar", (dialog, id) -> {
            if (inventoryDetail.getLotControlled() == 1) {
                if(searchLotAdapter != null && listArrayLots != null){
                    searchLotAdapter.listener.onItemsSelected(listArrayLots);
                }
            }
            dialog.cancel();
        });
        builder.setNegativeButton("Cancelar", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Selected lots take the detail's inventory code and location, and their counted quantity
     * becomes the entered item quantity; unselected lots are zeroed so they no longer count.
     */
    private static void setLots(Activity activity, InventoryDetail inventoryDetail, ArrayList<InventoryLot> inventoryLots){
        for(InventoryLot inventoryLot : inventoryLots){
            if(inventoryLot.isSelected()){
                inventoryLot.setInventoryCode(inventoryDetail.getInventoryCode());
                inventoryLot.setLocationId(inventoryDetail.getLocationId());
                inventoryLot.setInventoryQuantity(inventoryLot.getItemQuantity());
            }
            else{
                inventoryLot.setItemQuantity(0);
                inventoryLot.setInventoryQuantity(0);
            }
        }

        // The whole list, zeroed lots included, is written; the detail gets the list only through
        // the repository's completion callback.
        InventoryLotRepository.update(activity, inventoryLots, () -> inventoryDetail.setInventoryLots(inventoryLots));
    }

    //------------------------------------------------------------------------------------
    //  SHOW SERIALS AND BEFORE SAVE
    //------------------------------------------------------------------------------------
    public static void showSerialsDialog(Activity activity, InventoryDetail inventoryDetail, double total_quantity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(inventoryDetail.getProductCode() + " - " + inventoryDetail.getName());
        builder.setCancelable(false);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_detail_serials, activity.findViewById(R.id.parent_layout), false);
        builder.setView(view);
        TextView itemQuantityTextView =  view.findViewById(R.id.itemQuantityTextView);
        TextView qtySelectedTextView =  view.findViewById(R.id.qtySelectedTextView);
        TextView qtyDifferenceTextView =  view.findViewById(R.id.qtyDifferenceTextView);
        EditText alertSearchEditText = view.findViewById(R.id.alertSearchEditText);
        ListView alertSearchListView = view.findViewById(R.id.alertSearchListView);
        ImageButton btnAddSerial = view.findViewById(R.id.btnAddSerial);

        alertSearchListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        alertSearchListView.setFastScrollEnabled(false);
        alertSearchListView.setItemsCanFocus(true);

        // A null list is replaced by an empty one so that added serials can be appended to the
        // detail.
        if (inventoryDetail.getInventorySerials() == null) {
            inventoryDetail.setInventorySerials(new ArrayList<>());
        }

        double selected_quantity = 0;
        listArraySerials = new ArrayList<>();
        for (InventorySerial inventorySerial : inventoryDetail.getInventorySerials()) {
            // Each serial at the detail's location that carries an inventory code counts as 1; the
            // same code marks it selected.
            if(inventorySerial.getLocationId() == inventoryDetail.getLocationId() && !inventorySerial.getInventoryCode().isEmpty())
                selected_quantity += 1;

            // Pre-selection ignores the location, while the selected count above only counts
            // serials at the detail's location, so the two can differ.
            inventorySerial.setSelected(!inventorySerial.getInventoryCode().isEmpty());
            listArraySerials.add(inventorySerial);
        }

        itemQuantityTextView.setText(String.valueOf(total_quantity));
        qtyDifferenceTextView.setText(String.valueOf(total_quantity - selected_quantity));
        qtySelectedTextView.setText(String.valueOf(selected_quantity));

        alertSearchListView.setAdapter(searchSerialAdapter = new SearchSerialAdapter(activity,
                listArraySerials, items -> setSerials(activity, inventoryDetail, items)));
        alertSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchSerialAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // A blank entry does nothing; a serial number matching one already on the detail, compared
        // exactly, shows a toast instead of being added.
        btnAddSerial.setOnClickListener(view1 -> {
            if(!alertSearchEditText.getText().toString().trim().isEmpty()){
                String serial = alertSearchEditText.getText().toString().trim();
                if(checkIfSerialExist(inventoryDetail.getInventorySerials(), serial)){
                    Toast.makeText(activity, "El serial ya existe!", Toast.LENGTH_SHORT).show();
                }
                else{
                    // The new serial is filled from the detail, marked available and selected,
                    // then stored through the repository and added to both the adapter and the
                    // detail's list.
                    InventorySerial inventorySerial = new InventorySerial();
                    inventorySerial.setCompanyCode(inventoryDetail.getCompanyCode());
                    inventorySerial.setSerialNumber(serial);
                    inventorySerial.setReference(inventoryDetail.getReference());
                    inventorySerial.setAvailable(1);
                    inventorySerial.setWarehouseCode(inventoryDetail.getWarehouseCode());
                    inventorySerial.setInventoryCode(inventoryDetail.getInventoryCode());
                    inventorySerial.setLocationId(inventoryDetail.getLocationId());
                    inventorySerial.setSelected(true);
                    InventorySerialRepository.create(activity, inventorySerial, null);
                    searchSerialAdapter.addItem(inventorySerial);
                    inventoryDetail.getInventorySerials().add(inventorySerial);
                    alertSearchEditText.setText("");
                }
            }
        });

        builder.setPositiveButton("Aceptar", (dialog, id) -> {
            if (inventoryDetail.getSerialControlled() == 1) {
                if(searchSerialAdapter != null && listArraySerials != null){
                    // Selections are persisted through setSerials before being counted, so a
                    // mismatch still keeps what was marked.
                    searchSerialAdapter.listener.onItemsSelected(listArraySerials);
                    int items_selected = 0;
                    for(InventorySerial inventorySerial : listArraySerials){
                        if(inventorySerial.isSelected()){
                            items_selected++;
                        }
                    }

                    // The int count is widened to double; a target of 3.0 with 3 selected passes,
                    // while a fractional target such as 2.5 never matches.
                    if(items_selected != total_quantity){
                        // On a mismatch a new dialog is built from the freshly marked serials,
                        // with the alert shown on top of it.
                        showSerialsDialog(activity, inventoryDetail, total_quantity);
                        ShowDialog.Alert(activity, "Diferencia en seriales!",
                                "Existe una diferencia entre la cantidad del producto y la cantidad de seriales seleccionados.", true);
                    }
                    else dialog.cancel();

                    return;
                }
            }
            dialog.cancel();
        });
        builder.setNegativeButton("Cancelar", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Selected serials take the inventory code and location and unselected ones get "" and 0; an
     * empty code is what the dialog reads as unselected the next time it opens.
     */
    private static void setSerials(Activity activity, InventoryDetail inventoryDetail, ArrayList<InventorySerial> inventorySerials){
        for(InventorySerial inventorySerial : inventorySerials){
            inventorySerial.setInventoryCode((inventorySerial.isSelected())? inventoryDetail.getInventoryCode() : "");
            inventorySerial.setLocationId((inventorySerial.isSelected())? inventoryDetail.getLocationId() : 0);
        }
        InventorySerialRepository.update(activity, inventorySerials, () -> inventoryDetail.setInventorySerials(inventorySerials));
    }

    /**
     * For serial products with a positive total that differs from the selected serial count, the
     * serial dialog opens instead of saving, and Save must be pressed again afterwards; a total of
     * 0 or less skips the check.
     */
    private void checkBeforeSave(){
        if(inventoryDetail.getSerialControlled() == 1){
            double total_quantity = getTotalQuantity();
            if(total_quantity != inventoryDetail.getSelectedSerialsQuantity() && total_quantity > 0 ){
                showSerialsDialog(getActivity(), inventoryDetail, total_quantity);
            }
            else
                save();
        }
        else
            save();
    }

    //-----------------------------------------------------------------------------------
    //  SAVE
    //-----------------------------------------------------------------------------------
    private void save(){
        if(inventoryDetail != null){
            // The total is taken before the detail is changed, because saveInventoryDetail
            // overwrites the unit quantity it is computed from.
            double total_quantity = getTotalQuantity();
            inventoryDetail.setInventoryCode(inventory.getInventoryCode());
            inventoryDetail.setCost(getSelectedCost());
            inventoryDetail.setLocationId(getSelectedLocationId());
            // A count by location with no location chosen stops here with an alert and nothing is
            // posted.
            if(inventory.getByLocation() == 1 && inventoryDetail.getLocationId() == 0){
                ShowDialog.Alert(getActivity(), getString(R.string.select_location_tittle),
                        getString(R.string.select_location_message), true);
            }
            else{
                Runnable runnable = () -> saveInventoryDetail(total_quantity);
                // When partial is 2 and the product is lot-controlled, the lot quantities over
                // every location must add up to the total. Example: total 5 with lots of 2 and 2
                // shows an alert quoting 5.0 and 4.0.
                if(inventory.getPartial() == 2 && inventoryDetail.getLotControlled() == 1){
                    double lots_quantity = 0;
                    if(inventoryDetail.getInventoryLots() != null && !inventoryDetail.getInventoryLots().isEmpty()){
                        for(InventoryLot inventoryLot : inventoryDetail.getInventoryLots()){
                            lots_quantity += inventoryLot.getInventoryQuantity();
                        }
                    }
                    if(total_quantity != lots_quantity){
                        ShowDialog.Alert(getActivity(), "Diferencia en lotes!",
                                "Existe diferencia entre la cantidad del producto [" + total_quantity + "] y la cantidad en lotes [" + lots_quantity + "].", true);
                    }
                    else runnable.run();
                }else runnable.run();

            }
        }
        else{
            ShowDialog.Alert(getActivity(), getString(R.string.invalid_data_tittle),
                    "Favor revisar los datos especificados.", true);
        }
    }

    private void saveInventoryDetail(double total_quantity){
        showProgressBar();
        // The new total is stored as both the unit quantity and the total quantity before posting.
        inventoryDetail.setUnitQuantity(total_quantity);
        inventoryDetail.setTotalQuantity(inventoryDetail.getUnitQuantity());

        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                // Success clears the form for the next product; failure only stops the progress
                // bar, leaving the entries in place for another try.
                InventoryDetailApi.Post(getActivity(), inventoryDetail, () -> {
                    hideProgressBar();
                    clearInventoryDetail();
                }, () -> hideProgressBar());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                setResult(RESULT_OK);
            }
        }.execute();
    }

    /**
     * An empty or null list has no duplicates; otherwise serial numbers are compared exactly, so
     * "abc" and "ABC" count as different serials.
     */
    private static boolean checkIfSerialExist(ArrayList<InventorySerial> inventorySerials , String serial){
        if(inventorySerials == null || inventorySerials.isEmpty()) {
            return false;
        }
        for(InventorySerial inventorySerial : inventorySerials){
            if(inventorySerial.getSerialNumber().equals(serial)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static and holding only weak references, so the running query keeps no strong reference to
     * the activity, its progress bar or its spinner.
     */
    private static class LoadLocationsTask extends AsyncTask<Void, Void, ArrayList<Location>>{

        WeakReference<Activity> activityWeakReference;
        WeakReference<ProgressBar> progressBarWeakReference;
        WeakReference<Spinner> location_spinner;

        private LoadLocationsTask(Activity activity, ProgressBar progressBar, Spinner location_spinner){
            activityWeakReference = new WeakReference<>(activity);
            progressBarWeakReference = new WeakReference<>(progressBar);
            this.location_spinner = new WeakReference<>(location_spinner);
        }

        @Override
        protected ArrayList<Location> doInBackground(Void... voids) {
            // Reads every location in its spinner form; the list goes unchanged into the adapter
            // built in setLocations.
            return LocationRepository.getAllForSpinner(activityWeakReference.get());
        }

        @Override
        protected void onPostExecute(ArrayList<Location> locations) {
            // The spinner gets its adapter before the progress bar is hidden.
            setLocations(locations);
            progressBarWeakReference.get().setVisibility(View.GONE);
        }

        private void setLocations(ArrayList<Location> locations){
            ArrayAdapter<Location> adapter = new ArrayAdapter<>(activityWeakReference.get(), android.R.layout.simple_spinner_dropdown_item, locations);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            location_spinner.get().setAdapter(adapter);
        }
    }
}

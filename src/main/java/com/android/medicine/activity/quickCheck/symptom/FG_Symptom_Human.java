/*
 * Lays clickable touch areas over a human figure chosen by sex, age group and side. Each choice
 * flips by a tap and redraws. The figures come from the XML file parsed once in onCreate, and
 * showPerson picks the matching one and scales its design coordinates to the frame. Tapping an
 * area stores its body code and name and sends a query. onEventMainThread accepts only the answer
 * whose event type matches the current choice and part, then opens the part's list or symptom
 * screen with those values in the bundle.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quickCheck.disease.BodyPart;
import com.android.medicine.activity.quickCheck.disease.Person;
import com.android.medicine.activity.quickCheck.disease.UpperOrLowLimb;
import com.android.medicine.api.API_Spm;
import com.android.medicine.bean.httpParamModels.HM_BodyPart;
import com.android.medicine.bean.quickCheck.disease.BN_BodyPart;
import com.android.medicine.utils.PeopleXMLParser;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 人体图 (the first tab of FG_Symptom): the human figure of the chosen sex, age group and
 * side (front/back), with a touch area per body part (assets/people.xml). Tapping a part asks for
 * its symptoms (spm/spmBody): a part with sub-parts opens FG_Symptom_Human_Part_List, a part without
 * (type "0") opens its symptom list FG_Symptom_Human_Part_Wiki.
 */
@EFragment(R.layout.fg_symptom_human)
public class FG_Symptom_Human extends FG_MedicineBase {

	/**
	 * Values sent with the query and used to pick a figure. Sex is matched against Person.getSex,
	 * and side picks the front or back figure.
	 */
	public static final String PEOPLE_XML = "people.xml";
	public static final String SEX_MALE = "M";
	public static final String SEX_FEMALE = "F";
	public static final String POPULATION_ADULT = "1";
	public static final String POPULATION_CHILD = "2";
	public static final String POSITION_FRONT = "0";
	public static final String POSITION_BACK = "1";

	@ViewById(R.id.tv_human_sex)
	TextView tv_human_sex;
	@ViewById(R.id.tv_human_population)
	TextView tv_human_population;
	@ViewById(R.id.tv_human_side)
	TextView tv_human_side;
	@ViewById(R.id.fl_human)
	FrameLayout fl_human;

	/**
	 * Null when nothing was parsed; currentPerson then finds no figure and no areas are drawn.
	 */
	private List<Person> persons;
	private String sexVal = SEX_MALE;
	private String population = POPULATION_ADULT;
	private String position = POSITION_FRONT;
	/**
	 * Set by the last tap and read both to tag the request and to fill the bundle of the next
	 * screen.
	 */
	private String bodyCode;
	private String bodyName;

	public static FG_Symptom_Human_ newInstance() {
		return new FG_Symptom_Human_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Event delivery is turned on here; the answers to queryBodyPart arrive in
		// onEventMainThread.
		setNeedEventBus(true);
		persons = new PeopleXMLParser(getActivity()).parse(PEOPLE_XML);
	}

	@AfterViews
	void afterViews() {
		fl_human.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Redraws only when the frame's size changes, not when it merely moves. Adding the
				// areas causes another layout of the same size, which therefore does not redraw
				// again.
				if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
					// Posted so the areas are rebuilt after the current layout pass rather than
					// during it.
					v.post(new Runnable() {
						@Override
						public void run() {
							showPerson();
						}
					});
				}
			}
		});
		// The first draw may run before the frame is measured. showPerson then falls back to the
		// screen width, and the size-change listener draws again once the frame has its real size.
		showPerson();
	}

	@Click(R.id.tv_human_sex)
	void sexClick() {
		// Each of the three toggles flips between its two values and redraws at once. The
		// population value never selects a figure; it is only sent with the query.
		sexVal = SEX_MALE.equals(sexVal) ? SEX_FEMALE : SEX_MALE;
		showPerson();
	}

	@Click(R.id.tv_human_population)
	void populationClick() {
		population = POPULATION_ADULT.equals(population) ? POPULATION_CHILD : POPULATION_ADULT;
		showPerson();
	}

	@Click(R.id.tv_human_side)
	void sideClick() {
		position = POSITION_FRONT.equals(position) ? POSITION_BACK : POSITION_FRONT;
		showPerson();
	}

	/** The figure of the chosen sex and side; null when the figure file has none. */
	Person currentPerson() {
		if (persons == null) {
			return null;
		}
		boolean back = POSITION_BACK.equals(position);
		for (Person person : persons) {
			// Returns the first figure with this sex and side. Later duplicates in the file are
			// never shown.
			if (sexVal.equals(person.getSex()) && person.isBack() == back) {
				return person;
			}
		}
		return null;
	}

	/** Shows the choices and lays the touch areas of the current figure over the figure area. */
	void showPerson() {
		// Does nothing until the views are bound.
		if (fl_human == null) {
			return;
		}
		tv_human_sex.setText(SEX_MALE.equals(sexVal) ? R.string.symptom_human_male : R.string.symptom_human_female);
		tv_human_population.setText(POPULATION_ADULT.equals(population) ? R.string.symptom_human_adult : R.string.symptom_human_child);
		tv_human_side.setText(POSITION_FRONT.equals(position) ? R.string.symptom_human_front : R.string.symptom_human_back);
		// Old areas are removed first, so each redraw shows only the current figure's areas.
		fl_human.removeAllViews();
		Person person = currentPerson();
		// A figure without a positive size is skipped, which also keeps the scale below from
		// dividing by zero.
		if (person == null || person.getWidth() <= 0 || person.getHeight() <= 0) {
			return;
		}
		// Before measurement the frame reports 0. Width then falls back to the screen width, and
		// height to that width in the figure's ratio: a 400×600 figure on a 1000-pixel width gives
		// 1500.
		int areaWidth = fl_human.getWidth() > 0 ? fl_human.getWidth() : getResources().getDisplayMetrics().widthPixels;
		int areaHeight = fl_human.getHeight() > 0 ? fl_human.getHeight() : (int) (areaWidth * person.getHeight() / person.getWidth());
		// The figure fits whole and is centred horizontally. For a 400×600 figure in a 1000×1200
		// frame, scale is min(2.5, 2.0) = 2.0 and offsetX is (1000 − 800) / 2 = 100. Top is not
		// offset.
		float scale = Math.min(areaWidth / person.getWidth(), areaHeight / person.getHeight());
		int offsetX = (int) ((areaWidth - person.getWidth() * scale) / 2);

		// FrameLayout stacks later children on top, so the limbs go in first and the trunk regions
		// and small parts can cover them where they overlap.
		if (person.getUpperLimb() != null) {
			addLimb(person.getUpperLimb(), getString(R.string.symptom_part_upper_limb), scale, offsetX);
		}
		if (person.getLowLimb() != null) {
			addLimb(person.getLowLimb(), getString(R.string.symptom_part_low_limb), scale, offsetX);
		}
		addRegion(person.getHead(), getString(R.string.symptom_part_head), scale, offsetX);
		addRegion(person.getNeck(), getString(R.string.symptom_part_neck), scale, offsetX);
		addRegion(person.getChest(), getString(R.string.symptom_part_chest), scale, offsetX);
		addRegion(person.getBack(), getString(R.string.symptom_part_back), scale, offsetX);
		addRegion(person.getLumbar(), getString(R.string.symptom_part_lumbar), scale, offsetX);
		addRegion(person.getReproduction(), getString(R.string.symptom_part_reproduction), scale, offsetX);
		addRegion(person.getButtocks(), getString(R.string.symptom_part_buttocks), scale, offsetX);
		// These parts take their position from the part but their size from the figure's button
		// size.
		if (person.getBodyParts() != null) {
			for (BodyPart part : person.getBodyParts()) {
				addArea(part.getX(), part.getY(), person.getBtnWidth(), person.getBtnHeight(), part.getBodyCode(), part.getPartName(), scale, offsetX);
			}
		}
	}

	private void addLimb(UpperOrLowLimb limb, String name, float scale, int offsetX) {
		// A limb with sub-parts gets one area per sub-part and none for its own rectangle.
		if (limb.getBodyParts() != null && !limb.getBodyParts().isEmpty()) {
			BodyPart last = null;
			for (BodyPart part : limb.getBodyParts()) {
				// Compares identity, so only the same object listed twice in a row is skipped.
				// Distinct parts with equal values still get an area each.
				if (part == last) {
					continue;
				}
				last = part;
				addArea(part.getX(), part.getY(), part.getWidth(), part.getHeight(), limb.getBodyCode(), name, scale, offsetX);
			}
		} else {
			addArea(limb.getX(), limb.getY(), limb.getWidth(), limb.getHeight(), limb.getBodyCode(), name, scale, offsetX);
		}
	}

	/** A region given as "x,y,width,height,bodycode". */
	private void addRegion(String region, String name, float scale, int offsetX) {
		if (TextUtils.isEmpty(region)) {
			return;
		}
		// The format is "x,y,width,height,bodycode". Fields past the fifth are ignored, and with
		// fewer than five no area is made.
		String[] values = region.split(",");
		if (values.length < 5) {
			return;
		}
		// Any field that is not an integer after trimming drops the whole region.
		try {
			addArea(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()), Integer.parseInt(values[2].trim()),
					Integer.parseInt(values[3].trim()), values[4].trim(), name, scale, offsetX);
		} catch (NumberFormatException e) {
			// a region without numbers has no touch area
		}
	}

	private void addArea(int x, int y, int width, int height, final String code, final String name, float scale, int offsetX) {
		// A part without a body code, or with the literal text "null", gets no area because it
		// could not be queried.
		if (TextUtils.isEmpty(code) || "null".equals(code)) {
			return;
		}
		TextView area = new TextView(getActivity());
		area.setText(name);
		area.setGravity(Gravity.CENTER);
		area.setBackgroundResource(android.R.drawable.editbox_background);
		area.setTag(code);
		// Design values are scaled, then the offset is added to the left only. With scale 2.0 and
		// offset 100, a 40×20 part at (50,30) becomes an 80×40 view at left 200, top 60.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (width * scale), (int) (height * scale));
		lp.leftMargin = offsetX + (int) (x * scale);
		lp.topMargin = (int) (y * scale);
		area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryBodyPart(code, name);
			}
		});
		fl_human.addView(area, lp);
	}

	/** Asks for the symptoms of a body part; the answer comes back as a BN_BodyPart. */
	void queryBodyPart(String code, String name) {
		// Stored before sending, because both the request tag and the later screen bundle are
		// built from these fields.
		bodyCode = code;
		bodyName = name;
		// Sends the code, sex, population, side and an empty string, and tags the request with
		// getLocalEventType so the answer can be matched.
		API_Spm.querySpmSpmBody(getActivity(), new HM_BodyPart(bodyCode, sexVal, population, position, ""), true, getLocalEventType());
	}

	/** The tag of this screen's latest request, e.g. "HEAD_M_0_FG_Symptom_Human". */
	private String getLocalEventType() {
		// Built from the current body code, sex and side at call time. A tap on another part, or a
		// change of sex or side, before the answer arrives makes the earlier answer no longer
		// match.
		return bodyCode + "_" + sexVal + "_" + position + "_" + FG_Symptom_Human.class.getSimpleName();
	}

	public void onEventMainThread(BN_BodyPart bodyPart) {
		// Drops answers meant for other screens or requests, and any answer before the first tap.
		if (bodyCode == null || !getLocalEventType().equals(bodyPart.getEventType())) {
			return;
		}
		if (bodyPart.getResultCode() == 0 && bodyPart.getBody() != null) {
			Intent intent;
			// Type "0" opens the symptom screen with only the codes and name. Any other type opens
			// the sub-part list with the answer's body attached as well. The two bundles use
			// different keys for sex ("sex" and "sexVal").
			if ("0".equals(bodyPart.getBody().getType())) {
				Bundle b = new Bundle();
				b.putString("bodyCode", bodyCode);
				b.putString("sex", sexVal);
				b.putString("population", population);
				b.putString("bodyName", bodyName);
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Symptom_Human_Part_Wiki.class.getName(), bodyName, b);
			} else {
				Bundle b = new Bundle();
				b.putString("population", population);
				b.putString("position", position);
				b.putString("sexVal", sexVal);
				b.putString("bodyName", bodyName);
				b.putString("bodyCode", bodyCode);
				b.putSerializable("bodyPartBody", bodyPart.getBody());
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Symptom_Human_Part_List.class.getName(), bodyName, b);
			}
			startActivity(intent);
		} else if (bodyPart.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (bodyPart.getResultCode() == 2 || bodyPart.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), TextUtils.isEmpty(bodyPart.getMsg()) ? getString(R.string.server_error) : bodyPart.getMsg());
		}
	}
}

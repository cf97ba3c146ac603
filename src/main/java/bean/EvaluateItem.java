package bean;

import model.Appraise;

/** A customer's appraisal as the pharmacy detail page reads it. */
public class EvaluateItem extends Appraise {

}

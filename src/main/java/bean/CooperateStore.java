package bean;

import model.Pharmacy;

/** A store that works with the app, as its map lists it. */
public class CooperateStore extends Pharmacy {
}

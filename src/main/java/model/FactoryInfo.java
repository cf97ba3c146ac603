/*
 * Adds nothing to Factory, so it is a distinct type carrying only Factory's inherited members.
 */
package model;

import bo.Factory;

public class FactoryInfo extends Factory {
}

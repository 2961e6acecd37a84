/*
 * Holds one static Random instance shared by the game classes shown here.
 */
package com.pelvifen;

import java.util.Random;

public class RandomClass {

    public static Random random = new Random(); //generovanie nahody



}

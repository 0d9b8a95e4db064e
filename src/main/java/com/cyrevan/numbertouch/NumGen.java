/*
 * Holds two numbers, each fixed at construction to a random value from 1 to 10.
 */
package com.cyrevan.numbertouch;

import java.util.Random;

public class NumGen {
	Random randomGenerator = new Random();  
	
	public int num1 = randomGenerator.nextInt(10) + 1;
	
	public int num2  = randomGenerator.nextInt(10) + 1;	
	
	
}

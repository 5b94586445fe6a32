/*
 * Runnable that keeps one argument given at construction and passes it to run(T) when executed.
 */
package com.yd.thunderzsdk;

public abstract class TRunnable<T> implements Runnable{
    private T argument;

    public TRunnable(T argument){
        this.argument = argument;
    }

    @Override
    public void run(){
        run(argument);
    }

    public abstract void run(T argument);
}

/*
 * Registers license keys through Dll.register, either from the command line or from a small AWT
 * form. main picks the path from the arguments: one or two arguments whose first one equals the
 * compared literal open Dlg, with the second argument, if present, as the DLL path. Other lists
 * with at least two arguments are parsed as two long keys, preceded by a DLL path when there are
 * exactly three. Dlg lays out its rows in call order with a GridBagLayout, and its button parses
 * both fields and reports every outcome in a status label.
 */
package com.obtenex.comjni;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The <code>Register </code> class is DLL registration tool.
 **/
public class Register
{

    /**
     * Usage text for standard output; main prints it and returns when the command-line path gets
     * fewer than two arguments.
     */
    static void printHelp()
    {
        System.out.print("Usage: ");
        System.out.println("java [java options] "+Register.class.getName()+" <dllPath> <Reg.Key> <Ver.Key>");
        System.out.println("");
        System.out.println("java [java options] "+Register.class.getName()+" <Reg.Key> <Ver.Key>");
        System.out.println("");
        System.out.println("java [java options] "+Register.class.getName()+"");
        System.out.println("");
        System.out.println("java [java options] "+Register.class.getName()+"");
        System.out.println("examples:");
        System.out.println(""+Register.class.getName()+"");
        System.out.println(""+Register.class.getName()+" \"c:\\somewhere\\"+Dll.libName+"");
        System.out.println(""+Register.class.getName()+" dlg \"c:\\somewhere\\"+Dll.libName+"");
        System.out.println(""+Register.class.getName()+"");
    }

    public static void main(String[] args)
    {
        if(args.length < 1 || args.length > 2 || !args[0].equals(""))
        {

                // Reached with no arguments, or with one argument that does not open the dialog;
                // two keys cannot be read, so only the usage is shown.
                if(args.length < 2)
                {
                    printHelp();
                    return;
                }
                // with three arguments the first one is the DLL path
                String dllPath = null;
                // index starts at 1 only when the first of three arguments is a DLL path, so the
                // keys are always the next two arguments; with four or more arguments no path is
                // taken and arguments past the second are ignored.
                int index=0;
                if(args.length == 3)
                    dllPath = args[index++];
                long regkey=0,verkey=0;
                try
                {
                    regkey = Long.parseLong(args[index++]);
                } catch(NumberFormatException nfe)
                {
                    // The post-increment has already advanced index, so args[index-1] is the
                    // argument that failed; for example, with three arguments and a bad args[1],
                    // index is 2 here.
                    System.out.println("Could not convert "+args[index-1]+" to long integer");
                    return;
                }
                try
                {
                    verkey = Long.parseLong(args[index++]);
                } catch(NumberFormatException nfe)
                {
                    System.out.println("Could not convert "+args[index-1]+" to long integer");
                    return;
                }
                // dllPath is set only in the three-argument case, where it equals args[0], the
                // value passed as the path.
                if(dllPath != null)
                    Dll.register(args[0],regkey,verkey);
                else
                    Dll.register(regkey,verkey);
                return;
        }
        // Reached only on the dialog path; a second argument becomes the DLL path, otherwise Dlg
        // registers without one.
        String dllPath = args.length==2?args[1]:null;
        new Dlg(dllPath);
    }

    /**
     * Window for typing both keys; its constructor builds and shows the frame, so main only has to
     * create it.
     */
    static class Dlg extends java.awt.Frame
    {
        private Button fbRegister = new Button("Register");
        private TextField ftRegKey = new TextField();
        private TextField ftVerKey = new TextField();
        private Label flStatus = new Label();
        String mDll=null;

        Dlg(String path)
        {
            super("Register jacoZoom License");
            mDll = path;
            init();
        }

        void println(String s)
        {
            flStatus.setText(s);
        }

        /**
         * Each REMAINDER constraint ends a grid row, so the order of these add calls is the
         * top-to-bottom order of the window; closing the window disposes it and exits the JVM.
         */
        void init()
        {
            addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    setVisible(false);
                    dispose();
                    System.exit(0);
                }
            }
            );
            setBackground(Color.lightGray);
            setLayout(new GridBagLayout());
            addHeader("Please enter your registration keys, then press the button");
            addInputRow("Registration Key", ftRegKey);
            addInputRow("Verification Key", ftVerKey);
            addButton(fbRegister);
            addStatus();

            fbRegister.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    onRegister();
                }
            }
            );
            pack();
            show();
        }

        /**
         * Bold red status line spanning the whole last row; println replaces its text on each
         * call.
         */
        private void addStatus()
        {
            GridBagLayout gridbag = (GridBagLayout)getLayout();
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.BOTH;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.insets = new Insets(5, 5, 5, 5);
            gridbag.setConstraints(flStatus, c);
            flStatus.setFont(new java.awt.Font("", java.awt.Font.BOLD, 12));
            flStatus.setForeground(Color.RED);
            add(flStatus);
        }

        private void addButton(Button button)
        {
            GridBagLayout gridbag = (GridBagLayout)getLayout();
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.CENTER;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.insets = new Insets(5, 5, 0, 5);
            gridbag.setConstraints(button, c);
            button.setFont(new java.awt.Font("", java.awt.Font.PLAIN, 12));
            add(button);
        }

        private void addHeader(String text)
        {
            GridBagLayout gridbag = (GridBagLayout)getLayout();
            GridBagConstraints c = new GridBagConstraints();
            Component ca = new Label(text);

            c.fill = GridBagConstraints.BOTH;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.insets = new Insets(5, 5, 0, 5);
            gridbag.setConstraints(ca, c);
            ca.setFont(new java.awt.Font("", java.awt.Font.BOLD, 12));
            add(ca);
        }

        /**
         * The label takes one cell and the field closes the row with REMAINDER, giving one
         * label-field pair per call; because the constraints object is reused, the field gets the
         * label's fill, weight and insets.
         */
        private void addInputRow(String text, TextField field)
        {
            GridBagLayout gridbag = (GridBagLayout)getLayout();
            GridBagConstraints c = new GridBagConstraints();
            Component ca = new Label(text);

            c.fill = GridBagConstraints.BOTH;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.insets = new Insets(5, 5, 0, 5);
            gridbag.setConstraints(ca, c);
            ca.setFont(new java.awt.Font("", java.awt.Font.PLAIN, 12));
            add(ca);
            c.gridwidth = GridBagConstraints.RELATIVE;
            c.weightx = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints(field, c);
            add(field);
        }

        /**
         * Parses both fields as decimal longs and stops at the first failure with a message naming
         * that field, so an empty field registers nothing. Any exception from Dll.register is
         * shown by its message, and the success text appears only when the call returns normally.
         */
        private void onRegister()
        {
            long regkey,verkey;
            try
            {
                regkey = Long.parseLong(ftRegKey.getText());
            } catch(NumberFormatException nfe)
            {
                println("Could not convert Registration key "+ftRegKey.getText()+" to long integer");
                return;
            }
            try
            {
                verkey = Long.parseLong(ftVerKey.getText());
            } catch(NumberFormatException nfe)
            {
                println("Could not convert Verification key "+ftVerKey.getText()+" to long integer");
                return;
            }
            try
            {
                if(mDll != null)
                    Dll.register(mDll,regkey,verkey);
                else
                    Dll.register(regkey,verkey);
            } catch(Exception e)
            {
                println(e.getMessage());
                return;
            }
            println("Successfully registered!!!");
        }
    }

}

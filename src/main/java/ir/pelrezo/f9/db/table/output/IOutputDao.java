/*
 * Declares the inserts, updates, lookups and deletes that OutputDao performs on output rows.
 */
package ir.pelrezo.f9.db.table.output;

import java.util.List;

public interface IOutputDao
{

 boolean addOutput( Output id_output );

 boolean updateOutput( Output id_output );

 Output fetchOutput();

 Output fetchOutput( int id_device, int outputNumber );

 Output fetchOutput( int id_device, int outputNumber, String strPhoneNumber );

 /**
  * OutputDao compares this single int with the output_number column, not with id_output.
  */
 Output fetchOutput( int id_output );

 List<Output> fetchOutputList();

 List<Output> fetchOutputList( int id_device );

 List<Output> fetchOutputList( String strPhoneNumber );

 boolean deleteOutputName( int idDevice, int id_output );

 boolean deleteOutputName( int idDevice );

 boolean deleteAll();


}

/*
 * Loads an OWL ontology and a tab-indented text file of class names, adds new classes to the
 * ontology, and saves the result beside the input. The constructor reads the text lines into
 * targets and loads the ontology. startLanraRex then looks up the helper classes and calls
 * doTheExtension. After that it removes helper classes and properties through one OWLEntityRemover
 * and finally calls saveOntology. doTheExtension gives each class whose axioms mention the current
 * symmetry class one prefixed subclass per key word, and visitRestrictions then links these new
 * classes to each other. Every axiom is applied at once through the shared manager, so later
 * queries on the ontology already see it.
 */
package LanraRex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLFunctionalObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLOntologyStorageException;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.util.OWLEntityRemover;
import org.semanticweb.owl.vocab.OWLRDFVocabulary;

public class Extend {
	
	OWLOntologyManager manager;		//uses the OWLOntologyManager class
	OWLOntology ontology;			//uses the OWLOntology class
	
	URI classURI = null; 			//Sets the classURI to be null
	 URI physicalURI;
	 OWLClass standard_fma;
	 
	 /**
	  * Raw lines of the hierarchy file with their tabs kept: an unindented line names the symmetry
	  * class, and each following run of tab-indented lines lists the key words for it.
	  */
	 public String [] targets ;
	 OWLDataFactory factory;		//uses the OWLDataFactory class
	 
	 OWLClass Refining_entity = null;
	 OWLClass Selector = null;
	 OWLObjectProperty hasSelector = null;
	 OWLDescription hasSomeSymmetry = null;
	 /**
	  * Set by each unindented line of the hierarchy file and read while the indented lines after
	  * it are processed; it stays null until such a line matches a class.
	  */
	 OWLClass Symmetry = null;
	 /**
	  * Original classes whose new subclasses received a copied laterality restriction;
	  * startLanraRex later deletes their subclasses whose names contain Left_ or Right.
	  */
	 Set<OWLClass> cls_remove_restr = new HashSet<OWLClass>();
	 Set<OWLClass> unequalEntities = new HashSet<OWLClass>();
	 
	 String ontologyFilename;		//ontology file to be extended
	 String hierarchyFilename;		//concepts file to be created as abstract concepts
	 /**
	  * Directory part of the ontology path, either ending in a separator or empty; the saved
	  * ontology is written there.
	  */
	 String outputFolderName;

	public Extend(String ontFilename, String hierFilename) throws OWLOntologyCreationException{
		//constructor
		
		ontologyFilename = new File(ontFilename).toURI().toString();
		hierarchyFilename = hierFilename;
		
		// Keeps everything up to and including the last '/' or platform separator: for
		// data/fma.owl the index is 4, so the folder is data/; with no separator both searches
		// give -1, the end index is 0 and the folder is empty, meaning the working directory.
		outputFolderName = ontFilename.substring(0, (Math.max(ontFilename.lastIndexOf('/'), ontFilename.lastIndexOf(File.separatorChar))+1));
		System.out.println(outputFolderName);
		ArrayList<String> newTargets = new ArrayList<String>();

        // A read error is only printed, so targets holds whatever lines were read before it,
        // possibly none, and the ontology still loads.
        try {	    
    	    FileInputStream target_file =
          		new FileInputStream (hierarchyFilename);
      		BufferedReader buffered_file = new BufferedReader(new InputStreamReader(target_file));
      		String line;
      			while ((line = buffered_file.readLine()) != null) {
      	  		newTargets.add(line);
      	  		System.out.println(line);
      	  	}
      	    target_file.close ();
      	} catch (Exception e) {
      		// Catch exception if any
      		System.out.println("File input error");
      	}
        
		targets = newTargets.toArray(new String[newTargets.size()]);
		for (int i=0;i<targets.length;i++)
  			System.out.println(targets[i]);
        
		manager = OWLManager.createOWLOntologyManager();		   //creates the ontology manager
		physicalURI = URI.create(ontologyFilename);			//sets the URI to the Base ontology file
		// A load failure propagates as OWLOntologyCreationException, so no Extend object exists
		// without a loaded ontology.
		ontology = manager.loadOntologyFromPhysicalURI(physicalURI); 					//loads the Base ontology file
			System.out.println("Ontology Loaded...");
			System.out.println("Physical URI: " + physicalURI);
			System.out.println("Logical URI : " + ontology.getURI());
			System.out.println("Format      : " + manager.getOntologyFormat(ontology));
			// classURI starts null, so this always sets it to the owl:Thing URI, which is only
			// printed.
			if (classURI == null)
				classURI = OWLRDFVocabulary.OWL_THING.getURI();
			System.out.println("Class       : " + classURI);
			
			factory = manager.getOWLDataFactory();
	}
	
	/**The function that extends the ontology: 
	 * -create new classes and hierarchies. 
	 * -create subclass and restriction axioms.
	 * -reflect those changes in the ontology.
	 */
	public void doTheExtension(String ontologyFilename) throws OWLOntologyChangeException
	{
		// key_words is sized for the case where every line matches a class; limit counts the slots
		// the current group filled, and only slots below limit are read.
		int i = 0;
		OWLClass[] key_words = new OWLClass[targets.length];
		
		while(i<targets.length)	{
			// lastIndexOf finds a tab anywhere in the line, so one leading tab marks a key word
			// line just as deeper indentation does; -1 means the line has no tab.
			int tab = targets[i].lastIndexOf("\t");
			int limit = 0;		
			
			//A line without indentation names the symmetry class
			if(tab==-1){
				// If several classes print the same text, the last one the iteration yields
				// becomes Symmetry.
				for(OWLClass c:ontology.getReferencedClasses()){
					if(c.toString().equals(targets[i]))
						Symmetry = c;
				}
				i++;
				continue;
			}
			
			else {
				Set<OWLClass> markedClasses = new HashSet<OWLClass>();
				Set<OWLAxiom> remainedAxioms = new HashSet<OWLAxiom>();
				Set<OWLClass> abstractedClasses = new HashSet<OWLClass>();
				Set<OWLClass> addedClasses = new HashSet<OWLClass>();
					/**Using tab indentation from the text file as hierarchy instructor
				 	 * Indentation for key words to abstract axioms as 
				 	 * well as logical reasoning only*/
				//Obtain all key words from the indented lines
				for(;i<targets.length && (targets[i].lastIndexOf("\t"))!=-1; i++)				
				{
					// The for header consumes the whole run of indented lines, so the outer while
					// resumes at the next unindented line; a key word that matches no class is
					// skipped and not counted in limit.
					for(OWLClass child:ontology.getReferencedClasses()){
	 					// trim drops the indenting tabs before the name is compared.
	 					if(child.toString().equals(targets[i].trim())){
		 					key_words[limit]= child;
	 						limit++;
	 					}	 				 		 					
	 				}	
					System.out.println(targets[i]+" is a subclass");
				}	
				//Mark all classes except Symmetry and its subclasses
				for (OWLClass cls: ontology.getReferencedClasses()){
					// getSuperClasses returns only asserted direct superclasses, so deeper
					// descendants of Symmetry are still marked.
					if (!cls.toString().equals(Symmetry.toString())  && !(cls.getSuperClasses(ontology).contains(Symmetry))){
						markedClasses.add(cls);
						System.out.println(cls);
					}
				} 
				for (OWLClass owlcls: markedClasses){
					// Each axiom about the marked class that mentions Symmetry triggers the whole
					// key word loop, so a class with two such axioms builds the same generated
					// classes a second time.
					for (OWLAxiom ax: ontology.getAxioms(owlcls)){
						Set<OWLEntity> abstracted_entities = ax.getReferencedEntities();
							for (OWLEntity abstracted_cls: abstracted_entities) {
								if (abstracted_cls instanceof OWLClass && abstracted_cls.toString().equals(Symmetry.toString())){
									for(int j=0; j< limit; j++){
										// replaceFirst with an empty pattern matches at index 0,
										// so this prepends the key word and an underscore: a class
										// printing as Kidney with key word Left gives Left_kidney.
										String replace_str= owlcls.toString().toLowerCase().replaceFirst("", (key_words[j].toString()+ "_"));
										// The new class is placed in the namespace of the input
										// file's physical URI, followed by # and the generated
										// name.
										OWLClass replace_cls= factory.getOWLClass(URI.create(physicalURI+ "#"+ replace_str));
										createSubclass(replace_cls, owlcls);
										OWLDescription new_restr = null;
										int count_restr = 0;
										// Counts existential restrictions whose property has
										// has_selector among its direct super properties, and
										// keeps the last restriction found on has_laterality or
										// has_medial_lateral_selector; a restriction whose
										// property has no super property is never examined.
										for (OWLDescription d: owlcls.getSuperClasses(ontology)){
											if (d instanceof OWLObjectSomeRestriction){
												OWLObjectSomeRestriction restr = (OWLObjectSomeRestriction) d;
												for(OWLObjectPropertyExpression prop:restr.getProperty().getSuperProperties(ontology)){
													if (prop.toString().equals("has_selector"))
														count_restr++;
													if (restr.getProperty().toString().equals("has_laterality")){
														new_restr = d;
													}
													else if (restr.getProperty().toString().equals("has_medial_lateral_selector")){
														new_restr = d;
													}
												}
											}
										}
										// Only classes with at least two selector restrictions
										// pass their laterality restriction on to the new
										// subclass; a single one gives a count of 1, and nothing
										// is copied.
										if (count_restr>1){
											addRestrictionAxiom(replace_cls, new_restr);
											cls_remove_restr.add(owlcls);
										}															
										System.out.println(replace_cls.toString());
										abstractedClasses.add(owlcls);
										addedClasses.add(replace_cls);
									}
									remainedAxioms.add(ax);										
								}										
							}
						}
					}
						
					// Runs only after every class of the group exists, so visitRestrictions can
					// find fillers that were created in the same group.
					String keyword = null;
					for (OWLClass cls: addedClasses){
						// The last key word, in file order, whose text occurs in the class name is
						// the one used.
						for(int j=0; j< limit; j++){
							if (cls.toString().indexOf(key_words[j].toString())!=-1){
							keyword=key_words[j].toString();
							}
						}
						visitRestrictions(keyword, cls);
					}
			}
		}								 
	}				
	/**
	 * Builds child as a subclass of parent and applies it at once, so getSuperClasses of child
	 * returns parent right afterwards.
	 */
	public void createSubclass(OWLClass child, OWLClass parent)throws OWLOntologyChangeException{					
		OWLAxiom axiom_subclass= factory.getOWLSubClassAxiom(child, parent);
		AddAxiom add_axiom_subclass = new AddAxiom(ontology, axiom_subclass);
		manager.applyChange(add_axiom_subclass);
	}						
	
	public void createSubProperty(OWLObjectProperty child_prop, OWLObjectProperty parent_prop) throws OWLOntologyChangeException{
		
		OWLObjectSubPropertyAxiom subproperty_ax= factory.getOWLSubObjectPropertyAxiom(child_prop, parent_prop);
		AddAxiom addAx_subproperty = new AddAxiom(ontology, subproperty_ax);
		manager.applyChange(addAx_subproperty);
	}
						
	public void defineRange(OWLObjectProperty property, OWLClass range)throws OWLOntologyChangeException{
						//define range axiom
						OWLObjectPropertyRangeAxiom obj_range = factory.getOWLObjectPropertyRangeAxiom(property,range);
						AddAxiom addax_property_range = new AddAxiom(ontology, obj_range);
						manager.applyChange(addax_property_range);
	}
						
	public void defineFunctionalCharacteristic(OWLObjectProperty property)throws OWLOntologyChangeException
	{//define property functional axiom
						OWLFunctionalObjectPropertyAxiom functional_prop = factory.getOWLFunctionalObjectPropertyAxiom(property);
						AddAxiom addax_property_func = new AddAxiom(ontology, functional_prop);
						manager.applyChange(addax_property_func);
	}
	
	/**
	 * Adds the description as a superclass of the class, which is how an existential restriction
	 * is attached to it.
	 */
	public void addRestrictionAxiom(OWLClass owlclass, OWLDescription restriction) throws OWLOntologyChangeException
	{	//create restriction axiom relating to the class
		OWLSubClassAxiom axiom = factory.getOWLSubClassAxiom(owlclass, restriction);
					
		//add the axiom to the ontology to complete the extension
		AddAxiom add_axiom = new AddAxiom(ontology, axiom);
		manager.applyChange(add_axiom);
	}
						
	public void saveOntology() throws OWLOntologyStorageException
	{						
		// The output file name is fixed, so each run writes to the same file in that folder.
		URI physicalURI2 = new File(outputFolderName+"Extended_Ontology_v0_6.owl").toURI();
		manager.saveOntology(ontology, physicalURI2);
		// Removes the ontology from the manager once it is written, so saving is the last step of
		// a run.
		manager.removeOntology(ontology.getURI());
	}					
	

	/**
	 * Copies the existential restrictions of the original class onto the new class marked_cls,
	 * with each named filler swapped for its key word counterpart: if Kidney has some part_of
	 * Abdomen and the keyword is Left, Left_kidney gets some part_of Left_abdomen, but only if a
	 * class printing as Left_abdomen exists.
	 */
	public void visitRestrictions(String keyword, OWLClass marked_cls) throws OWLOntologyChangeException{
		Object [] parent = marked_cls.getSuperClasses(ontology).toArray();
		int first_cls = 0;		//the set may hold a restriction too: take the named parent
		// marked_cls needs a named superclass; every class passed in from doTheExtension has one
		// through createSubclass.
		while (!(parent[first_cls] instanceof OWLClass))
			first_cls++;
		OWLClass parent_cls = (OWLClass) parent[first_cls];
		for (OWLDescription desc: parent_cls.getSuperClasses(ontology)){
			if (desc instanceof OWLObjectSomeRestriction){
				OWLObjectSomeRestriction restriction = (OWLObjectSomeRestriction) desc;
				// Only named fillers can be renamed, so anonymous descriptions are skipped.
				if (restriction.getFiller() instanceof OWLClass && !restriction.getFiller().isAnonymous()){
					OWLClass restr_cls = (OWLClass) restriction.getFiller();
	
					String replace_str = restr_cls.toString().toLowerCase().replaceFirst("", (keyword+"_"));
					for (OWLClass cls: ontology.getReferencedClasses()){
			 			if (cls.toString().equals(replace_str)){
			 				OWLObjectSomeRestriction hasSomeRestriction = factory.getOWLObjectSomeRestriction(restriction.getProperty(), cls);
			 				addRestrictionAxiom(marked_cls,hasSomeRestriction);
			 			}
			 		}
				}
			}	
			System.out.println(desc.toString());
		}
	}

	/**
	 * Returns the last referenced class whose printed form equals that of search_cls, or null when
	 * none does.
	 */
	public OWLClass searchOntology (OWLClass search_cls){
		
		OWLClass result_cls= null;
		
		for(OWLClass cl: ontology.getReferencedClasses()){
			if (cl.toString().equals(String.valueOf(search_cls))){
				result_cls=cl;
			}
		}
		return result_cls;
	}

	/**Runs the extension, removes the helper classes and properties and saves the ontology */
	public void startLanraRex(){
		try {
			// The helper classes are found by their printed name; both must exist, because their
			// subclasses are read below.
			for (OWLClass owlcls : ontology.getReferencedClasses()) {
				if (owlcls.toString().equals("Refining_entity"))
					Refining_entity = owlcls;
				if (owlcls.toString().equals("Selector"))
					Selector = owlcls;
			}
			
			//Make the extension based on the target concept file
    		doTheExtension(ontologyFilename);
    		
    		// The remover only collects removal changes for this ontology; nothing changes until
    		// applyChanges.
    		OWLEntityRemover remove_cls = new OWLEntityRemover(manager,Collections.singleton(ontology));
    	
    		// Queues every subclass of the recorded classes whose name contains Left_ or Right,
    		// whether it is new or was already there.
    		for(OWLClass c: cls_remove_restr){
    			for(OWLDescription des: c.getSubClasses(ontology)){
    				if (des instanceof OWLClass){
    					OWLClass cl = (OWLClass) des;
    					if (cl.toString().indexOf("Left_")!=-1 || cl.toString().indexOf("Right")!=-1)
    					cl.accept(remove_cls);
    				}
    			}
    		}
    		// Every direct subclass of Refining_entity and Selector must be a named class for
    		// these casts to succeed.
    		for (OWLDescription remcls: Refining_entity.getSubClasses(ontology)) {
				OWLClass c = (OWLClass) remcls;
				remove_cls.visit(c);
			}
    		for (OWLDescription des: Selector.getSubClasses(ontology)) {
    			OWLClass cdes = (OWLClass) des;
    			remove_cls.visit(cdes);
    		}
    		
    		manager.applyChanges(remove_cls.getChanges());
			// reset clears the collected changes, so the second batch does not repeat the first.
			remove_cls.reset();
			
			// has_selector is found by its printed name; its sub properties and then
			// Refining_entity itself make up the second removal batch.
			for(OWLObjectProperty prop: ontology.getReferencedObjectProperties()){
				if (prop.toString().equals("has_selector")){
					hasSelector = prop;
				}
			}
			for (OWLPropertyExpression objd: hasSelector.getSubProperties(ontology)){
				remove_cls.visit((OWLObjectProperty) objd);
			}
			Refining_entity.accept(remove_cls);
			manager.applyChanges(remove_cls.getChanges());
			remove_cls.reset();
						
    		// Saving is reached only when every step above succeeded; any exception skips it.
    		saveOntology();
    	} catch (Exception e) {
    		throw new RuntimeException(e);		//the caller must not report the run as done
    	}
    }
}
